/*
 * Labels clickable items with an int code. Codes repeat across constants, and setCode changes a
 * constant's code for the whole app.
 */
package com.selmevia.muse.enums;

public enum ClickItemType {
  确认(0), 职业分类(0), 模特分类(1), 机构行业(2), 用户协议(1), 隐私协议(2), 确定(3), 支付成功(13), 私信好友(14), 微信好友(15), 朋友圈(16), 复制链接(17), 发布列表(4), 继续发布(5), 微信支付(6), 支付宝支付(7), 拍摄(8), 选择相册(9), 编辑(10), 上架(0), 删除(12), 下架(1), 解绑银行卡(1), 全部评论(11);

  ClickItemType(int code) {
    this.code = code;
  }

  int code;

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }
}
