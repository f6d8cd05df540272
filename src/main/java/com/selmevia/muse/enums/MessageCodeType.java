package com.selmevia.muse.enums;

/**
 * What an SMS verification code is requested for; each maps to its own endpoint.
 */
public enum MessageCodeType {
    登录发送验证码, 注销发送验证码, 绑定账户安全发送验证码, 修改绑定账户安全发送验证码
}
