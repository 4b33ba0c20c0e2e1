/*
 * Holds five trading settings, each a String with a getter and no setter. Values stay as the
 * reply's text, so amounts and fees are not parsed here; callers convert them.
 */
package com.cy.yyjia.zhe28.bean;

/** Trading settings of the init reply (key accountConfig). */
public class AccountConfig {
    private String profitfee;
    private String profitfee_low;
    private String moneymin;
    private String tips;
    private String dispute;

    public String getProfitfee() {
        return profitfee;
    }

    public String getProfitfee_low() {
        return profitfee_low;
    }

    public String getMoneymin() {
        return moneymin;
    }

    public String getTips() {
        return tips;
    }

    public String getDispute() {
        return dispute;
    }
}
