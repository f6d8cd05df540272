/*
 * Holds a titled entry that a list can check, plus twelve integer fields, and is the payload type
 * of getUserNotification in UserService. The constructor sets only the title and the checked
 * state, so every int field reads 0 until its setter runs. The checked state lives in mChecked and
 * changes only through the Checkable methods toggle and setChecked.
 */
package com.selmevia.muse.user.data.model;

import android.widget.Checkable;

import java.io.Serializable;

public class NotificationModel implements Serializable, Checkable {

    private int ccgzfb;
    private int cctjzp;
    private int content;
    private int duanxin;
    private int gftz;
    private int gz;
    private int hdtz;
    private int jytz;
    private int kftz;
    private int sixin;
    private int tjtz;
    private int zan;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No no-argument constructor is declared, so code here can only create an instance by giving a
     * title and a starting checked state.
     */
    public NotificationModel(String title, boolean mChecked) {
        this.title = title;
        this.mChecked = mChecked;
    }

    /**
     * Although declared after the constructor, the field exists before the constructor body runs;
     * it starts as false and the constructor then overwrites it.
     */
    private boolean mChecked;

    public int getCcgzfb() {
        return ccgzfb;
    }

    public void setCcgzfb(int ccgzfb) {
        this.ccgzfb = ccgzfb;
    }

    public int getCctjzp() {
        return cctjzp;
    }

    public void setCctjzp(int cctjzp) {
        this.cctjzp = cctjzp;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public int getDuanxin() {
        return duanxin;
    }

    public void setDuanxin(int duanxin) {
        this.duanxin = duanxin;
    }

    public int getGftz() {
        return gftz;
    }

    public void setGftz(int gftz) {
        this.gftz = gftz;
    }

    public int getGz() {
        return gz;
    }

    public void setGz(int gz) {
        this.gz = gz;
    }

    public int getHdtz() {
        return hdtz;
    }

    public void setHdtz(int hdtz) {
        this.hdtz = hdtz;
    }

    public int getJytz() {
        return jytz;
    }

    public void setJytz(int jytz) {
        this.jytz = jytz;
    }

    public int getKftz() {
        return kftz;
    }

    public void setKftz(int kftz) {
        this.kftz = kftz;
    }

    public int getSixin() {
        return sixin;
    }

    public void setSixin(int sixin) {
        this.sixin = sixin;
    }

    public int getTjtz() {
        return tjtz;
    }

    public void setTjtz(int tjtz) {
        this.tjtz = tjtz;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }


    /**
     * Goes through setChecked instead of writing mChecked directly, so both ways of changing the
     * state share one path; for example, true becomes false.
     */
    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The comparison only skips a write of an equal value, and nothing else happens in the
        // branch, so the result is the same as a plain assignment.
        if (mChecked != checked) {
            mChecked = checked;
        }
    }

}
