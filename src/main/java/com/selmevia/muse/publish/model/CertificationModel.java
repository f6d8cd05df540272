package com.selmevia.muse.publish.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * My profession or model certification as submitted, with its audit state
 * (0 under review, 1 passed, 2 rejected, -1 nothing submitted).
 */
public class CertificationModel implements Serializable {
    private int id;
    private String realName;
    private String IDCard;
    private String IDCardFront;
    private String IDCardBack;
    private long professionId;
    private String professionName;
    private String joinDate;
    private String address;
    private String introduction;
    private ArrayList<String> evidence;
    private int auditStatus;
    private String auditInfo;
    private String submitTime;
    private String auditTime;

    public int getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public String getIDCardFront() {
        return IDCardFront;
    }

    public String getIDCardBack() {
        return IDCardBack;
    }

    public long getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getAddress() {
        return address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public ArrayList<String> getEvidence() {
        return evidence;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditInfo() {
        return auditInfo;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getAuditTime() {
        return auditTime;
    }
}
