package com.selmevia.muse.event;

import com.selmevia.muse.entity.AreasEntity;

/**
 * A city picked in SelectCityActivity, for the lists of one dataType (0 sites, 1 models).
 */
public class UpdateCityEvent {
    private final AreasEntity areasEntity;
    private final int dataType;

    public UpdateCityEvent(AreasEntity areasEntity, int dataType) {
        this.areasEntity = areasEntity;
        this.dataType = dataType;
    }

    public AreasEntity getAreasEntity() {
        return areasEntity;
    }

    public int getDataType() {
        return dataType;
    }
}
