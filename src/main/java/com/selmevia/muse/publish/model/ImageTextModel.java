/*
 * Carries a list of image strings given at construction, plus public content text that starts as
 * an empty string rather than null.
 */
package com.selmevia.muse.publish.model;

import java.util.ArrayList;

public class ImageTextModel {
    ArrayList<String> cooperationImgs;
    public String content = "";

    public ImageTextModel(ArrayList<String> cooperationImgs){
        this.cooperationImgs = cooperationImgs;
    }

    public ArrayList<String> getCooperationImgs() {
        return cooperationImgs;
    }

    public void setCooperationImgs(ArrayList<String> cooperationImgs) {
        this.cooperationImgs = cooperationImgs;
    }
}
