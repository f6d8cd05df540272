/*
 * Pairs one WorksModel, given at construction, with a list of CommentListModel rows, so a works
 * item and its comments can be passed around as one object.
 */
package com.selmevia.muse.publish.model;

import java.util.ArrayList;

public class EvaluateModel {
    private WorksModel modelListModel;
    /**
     * Package-private with no initializer, so rows stays null until setRows is called.
     */
    ArrayList<CommentListModel> rows;

    public ArrayList<CommentListModel> getRows() {
        return rows;
    }

    public void setRows(ArrayList<CommentListModel> rows) {
        this.rows = rows;
    }

    public EvaluateModel(WorksModel modelListModel) {
        this.modelListModel = modelListModel;
    }

    public WorksModel getModelListModel() {
        return modelListModel;
    }

    public void setModelListModel(WorksModel modelListModel) {
        this.modelListModel = modelListModel;
    }
}
