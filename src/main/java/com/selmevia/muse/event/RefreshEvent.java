/*
 * Holds one OperateType, set by the constructor and readable or replaceable through its accessors.
 */
package com.selmevia.muse.event;

import com.selmevia.muse.enums.OperateType;

public class RefreshEvent {
  OperateType operateType;

  public RefreshEvent(OperateType type) {
    this.operateType = type;
  }

  public OperateType getOperateType() {
    return operateType;
  }

  public void setOperateType(OperateType operateType) {
    this.operateType = operateType;
  }

}
