package com.selmevia.muse.message.data;

import java.util.List;

/**
 * A report on a user: who, which reason, the description, the uploaded images and where it was made.
 */
public class AddReport {
    private String pid;
    private int typeId;
    private String type;
    private String information;
    private String position;
    private List<String> imgs;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
