/*
 * Holds the result of the shop-window check returned by PublishService.checkShopwindow: two int
 * flags and a reminder text, read and written only through plain getters and setters.
 */
package com.selmevia.muse.publish.model;

public class CheckWindowModel {
    private int received;   //是否已领取
    private int remind;     //是否提醒上传案例
    private String remindContent;   //提醒内容

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }
}
