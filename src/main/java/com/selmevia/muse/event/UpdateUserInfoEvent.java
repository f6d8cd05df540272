/*
 * Carries no fields; an instance conveys meaning only through its type.
 */
package com.selmevia.muse.event;

public class UpdateUserInfoEvent {
  public UpdateUserInfoEvent() {
  }
}
