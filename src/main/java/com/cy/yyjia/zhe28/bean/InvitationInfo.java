/*
 * Read-only holder of the invite screen's count and reward, its rule text, and the link, title,
 * picture and description used when sharing.
 */
package com.cy.yyjia.zhe28.bean;

/** Invite summary and share data of the invitation screen. */
public class InvitationInfo {
    /**
     * Count and reward are strings, so they are shown as sent and never summed or formatted here.
     */
    private String inviteCount;
    private String inviteReward;
    private String inviteRule;
    private String inviteUrl;
    private String inviteTitle;
    private String invitePic;
    private String inviteDesc;

    public String getInviteCount() {
        return inviteCount;
    }

    public String getInviteReward() {
        return inviteReward;
    }

    public String getInviteRule() {
        return inviteRule;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public String getInvitePic() {
        return invitePic;
    }

    public String getInviteDesc() {
        return inviteDesc;
    }
}
