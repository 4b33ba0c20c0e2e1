/*
 * Read-only holder of one server opening: the game's id, name and icon, the server's name and its
 * opening time. OpenInfo reuses it unchanged.
 */
package com.cy.yyjia.zhe28.bean;

/** A server opening of a game. */
public class OpenServerInfo {
    private String gameId;
    private String gameName;
    private String icon;
    private String serverName;
    /**
     * For java.util.Date, multiply by 1000, e.g. "1700000000" becomes 1700000000000 ms.
     */
    private String openTime;

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIcon() {
        return icon;
    }

    public String getServerName() {
        return serverName;
    }

    /** Seconds since the epoch. */
    public String getOpenTime() {
        return openTime;
    }
}
