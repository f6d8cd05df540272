/*
 * Holds four integer counts (field, model, institution, career), each with a plain getter and
 * setter and no validation. Any count that is never set reads 0.
 */
package com.selmevia.muse.user.data.model;

public class UserInfoOtherModel {

    private int fieldNumber;
    private int modelNumber;
    private int institutionNumber;
    private int careerNumber;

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

    public int getInstitutionNumber() {
        return institutionNumber;
    }

    public void setInstitutionNumber(int institutionNumber) {
        this.institutionNumber = institutionNumber;
    }

    public int getCareerNumber() {
        return careerNumber;
    }

    public void setCareerNumber(int careerNumber) {
        this.careerNumber = careerNumber;
    }
}
