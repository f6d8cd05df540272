package com.selmevia.muse.enums;

/**
 * State of a certification: nothing submitted, under review, passed or rejected.
 */
public enum AuthStatus {
    未提交, 审核中, 审核通过, 审核拒绝
}
