/*
 * Read-only holder of one comment's author, avatar, text, star score and time, all kept as
 * strings.
 */
package com.cy.yyjia.zhe28.bean;

/** A game comment. */
public class CommentInfo {
    private String userName;
    private String avatar;
    private String content;
    private String score;
    /**
     * Held as text in whatever form the reply sent; any date formatting happens where it is shown.
     */
    private String dateline;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    /** Stars given, "1" to "5". */
    public String getScore() {
        return score;
    }

    public String getDateline() {
        return dateline;
    }
}
