/*
 * Read-only holder of one topic card: its title, picture, description and the games it groups.
 */
package com.cy.yyjia.zhe28.bean;

import java.util.List;

/** A subject/topic card with its games. */
public class SubjectInfo {
    private String title;
    private String pic;
    private String desc;
    /**
     * Never initialised here, so it is null unless filled from a reply.
     */
    private List<GameInfo> games;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getDesc() {
        return desc;
    }

    public List<GameInfo> getGames() {
        return games;
    }
}
