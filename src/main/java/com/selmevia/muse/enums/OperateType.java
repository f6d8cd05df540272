package com.selmevia.muse.enums;

/**
 * Operation that finished, carried by RefreshEvent and callbacks so receivers know what to refresh.
 */
public enum OperateType {
    充值成功, 提现成功, 添加银行卡成功, 绑定支付宝成功, 手机号绑定成功, 删除账户,
    发布场地成功, 发布模特成功, 发布团队成功, 点击tab, 浏览记录, 融云连接成功, 融云已连接
}
