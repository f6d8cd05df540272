/*
 * Wraps one WorksModel given at construction; the setter can replace it later, and no other state
 * is kept.
 */
package com.selmevia.muse.publish.model;

public class TeamWorkModel {
    private WorksModel modelListModel;

    public TeamWorkModel(WorksModel modelListModel) {
        this.modelListModel = modelListModel;
    }


    public WorksModel getModelListModel() {
        return modelListModel;
    }

    public void setModelListModel(WorksModel modelListModel) {
        this.modelListModel = modelListModel;
    }
}
