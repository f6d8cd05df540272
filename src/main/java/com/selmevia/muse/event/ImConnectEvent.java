/*
 * Carries one Rong IM connection status in a public field set by the constructor.
 */
package com.selmevia.muse.event;

import io.rong.imlib.RongIMClient;

public class ImConnectEvent {

  public RongIMClient.ConnectionStatusListener.ConnectionStatus type;

  public ImConnectEvent(RongIMClient.ConnectionStatusListener.ConnectionStatus type) {
    this.type = type;
  }
}
