package com.selmevia.muse.message.data;

/**
 * Feedback sent from the help screen: the question type it is about and the text.
 */
public class AddFeedback {
    private int typeId;
    private String information;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setInformation(String information) {
        this.information = information;
    }
}
