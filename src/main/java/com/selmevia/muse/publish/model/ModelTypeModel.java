package com.selmevia.muse.publish.model;

import java.util.ArrayList;

/**
 * The job and style choices of the model filter.
 */
public class ModelTypeModel {
    private ArrayList<Integer> jobs;
    private ArrayList<String> styles;

    public ArrayList<Integer> getJobs() {
        return jobs;
    }

    public void setJobs(ArrayList<Integer> jobs) {
        this.jobs = jobs;
    }

    public ArrayList<String> getStyles() {
        return styles;
    }

    public void setStyles(ArrayList<String> styles) {
        this.styles = styles;
    }
}
