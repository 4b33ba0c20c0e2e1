package com.cy.yyjia.zhe28.bean;

/** An invitee record. */
public class InviteInfo {
    private String username;
    /** Registration time, seconds. */
    private String dateline;
    /** What this friend has earned the inviter so far. */
    private String reward;

    public String getUsername() {
        return username;
    }

    public String getDateline() {
        return dateline;
    }

    public String getReward() {
        return reward;
    }
}
