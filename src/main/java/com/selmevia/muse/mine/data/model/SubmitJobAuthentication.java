package com.selmevia.muse.mine.data.model;

import java.util.ArrayList;

/**
 * A profession or model certification to submit. nationality 1 (foreign) sends a passport in
 * place of the ID card.
 */
public class SubmitJobAuthentication {
    private int id;
    private int type;
    private int nationality;
    private String realName;
    private String IDCard;
    private String IDCardFront;
    private String IDCardBack;
    private int professionId;
    private String professionName;
    private String joinDate;
    private String address;
    private String introduction;
    private ArrayList<String> evidence;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public void setIDCardFront(String IDCardFront) {
        this.IDCardFront = IDCardFront;
    }

    public void setIDCardBack(String IDCardBack) {
        this.IDCardBack = IDCardBack;
    }

    public int getProfessionId() {
        return professionId;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setEvidence(ArrayList<String> evidence) {
        this.evidence = evidence;
    }

    public void setProfessionID(int professionId) {
        this.professionId = professionId;
    }
}
