package io.rong.imkit.event;

/**
 * EventBus event posted when the remark (display name) of the chat partner was saved; the open
 * conversation shows the new remark.
 */
public class UpdateUserMark {
    private final String mark;

    public UpdateUserMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }
}
