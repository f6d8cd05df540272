package com.selmevia.muse.model.data;

/**
 * Row type named by the draft list screen; its rows are read as WorksModel.
 */
public class ModelEntity {
}
