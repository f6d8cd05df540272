/*
 * Carries one BankModel in a public field that the getter and setter also reach, so it can be
 * replaced after construction.
 */
package com.selmevia.muse.event;

import com.selmevia.muse.mine.data.model.BankModel;

public class UpdateBankEvent {

  public BankModel bankModel;

  public UpdateBankEvent(BankModel bankModel) {
    this.bankModel = bankModel;
  }

  public BankModel getBankModel() {
    return bankModel;
  }

  public void setBankModel(BankModel bankModel) {
    this.bankModel = bankModel;
  }
}
