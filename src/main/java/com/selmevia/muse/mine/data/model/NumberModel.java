/*
 * Holds the two int counts that getUserTjInfovo returns inside BaseEntity. It is Serializable, so
 * Java serialization can carry it whole.
 */
package com.selmevia.muse.mine.data.model;

import java.io.Serializable;

/**
 * 用户相关数据统计
 */
public class NumberModel implements Serializable {

    /**
     * Both counts are primitive ints and read 0 until a setter assigns them.
     */
    private int fieldNumber;
    private int modelNumber;

    public int getFieldNumber() {
        return fieldNumber;
    }

    public void setFieldNumber(int fieldNumber) {
        this.fieldNumber = fieldNumber;
    }

    public int getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(int modelNumber) {
        this.modelNumber = modelNumber;
    }

}
