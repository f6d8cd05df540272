package com.selmevia.muse.publish.model;

/**
 * A comment of a work; author marks the work's own publisher.
 */
public class CommentListModel {
    private String avatar;
    private String nickname;
    private String commentText;
    private String commentTime;
    private boolean author;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public boolean isAuthor() {
        return author;
    }
}
