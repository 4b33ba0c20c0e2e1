package com.cy.yyjia.zhe28.bean;

/** An invitee record, shown as an income row: the friend's name, registration time and the reward they brought. */
public class InviteInfo extends IncomeInfo {
    private String username;
    /** What this friend has earned the inviter so far. */
    private String reward;

    @Override
    public String getTitle() {
        return username;
    }

    @Override
    public String getAmount() {
        return reward;
    }
}
