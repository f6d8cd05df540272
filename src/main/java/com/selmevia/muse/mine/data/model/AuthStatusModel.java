package com.selmevia.muse.mine.data.model;

import com.selmevia.muse.enums.AuthStatus;
import java.io.Serializable;

/**
 * State of a certification: status -1 not submitted, 0 under review, 1 passed, 2 rejected,
 * with the submit and audit times and the reason of a rejection.
 */
public class AuthStatusModel implements Serializable {
    private int status;
    private String submitTime;
    private String auditTime;
    private String content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getContent() {
        return content;
    }

    public AuthStatus getAuthStatus() {
        switch (status) {
            case -1:
                return AuthStatus.未提交;
            case 0:
                return AuthStatus.审核中;
            case 1:
                return AuthStatus.审核通过;
            default:
                return AuthStatus.审核拒绝;
        }
    }
}
