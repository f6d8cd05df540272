/*
 * Holds four integer counters (follow, comment, fabulous, notice) with plain getters and setters;
 * each starts at 0 until it is set.
 */
package com.selmevia.muse.message.data;

public class MessageCount {

    private int follow;
    private int comment;
    private int fabulous;
    private int notice;

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }
}
