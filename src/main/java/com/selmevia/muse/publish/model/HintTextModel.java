/*
 * Wraps a single WorksModel, which stays null until setModelListModel is called.
 */
package com.selmevia.muse.publish.model;

public class HintTextModel {
    private WorksModel modelListModel;

    public WorksModel getModelListModel() {
        return modelListModel;
    }

    public void setModelListModel(WorksModel modelListModel) {
        this.modelListModel = modelListModel;
    }

}
