/*
 * Data holder for nine agreement and certification text fields, from the cancellation agreement to
 * the user agreement. Each field is exposed through a plain getter and setter with no checks or
 * conversion.
 */
package com.selmevia.muse.retrofit.data;

/**
 * Fields start as null and the getters return whatever was set, so a field missing from the source
 * data reaches callers as null. The class does not implement Serializable, so unlike AdvModel it
 * cannot be passed whole as a Serializable Intent extra.
 */
public class AgreementModel {

    private String cancelAgreement;
    private String certification;
    private String depositAgreement;
    private String disclaimer;
    private String enterpriseCertification;
    private String modelCertification;
    private String privacyPolicy;
    private String professionalCertification;
    private String userAgreement;

    public String getCancelAgreement() {
        return cancelAgreement;
    }

    public void setCancelAgreement(String cancelAgreement) {
        this.cancelAgreement = cancelAgreement;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getDepositAgreement() {
        return depositAgreement;
    }

    public void setDepositAgreement(String depositAgreement) {
        this.depositAgreement = depositAgreement;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getEnterpriseCertification() {
        return enterpriseCertification;
    }

    public void setEnterpriseCertification(String enterpriseCertification) {
        this.enterpriseCertification = enterpriseCertification;
    }

    public String getModelCertification() {
        return modelCertification;
    }

    public void setModelCertification(String modelCertification) {
        this.modelCertification = modelCertification;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getProfessionalCertification() {
        return professionalCertification;
    }

    public void setProfessionalCertification(String professionalCertification) {
        this.professionalCertification = professionalCertification;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }
}
