package com.selmevia.muse.enums;

/**
 * Why UserInfoActivity is opened: first fill-in after sign-up or editing the profile.
 */
public enum IntentType {
    初始化, 编辑
}
