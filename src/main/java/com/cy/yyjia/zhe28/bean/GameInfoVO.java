package com.cy.yyjia.zhe28.bean;

import org.litepal.crud.LitePalSupport;

/** Stored copy of a game started for download (download centre); looked up by androidPackage. */
public class GameInfoVO extends LitePalSupport {
    private String gameId;
    private String name;
    private String icon;
    private String download;
    private String androidPackage;

    /** Copies the game fields of info into this record. */
    public void copy(GameInfo info) {
        gameId = info.getGameId();
        name = info.getName();
        icon = info.getIcon();
        download = info.getDownload();
        androidPackage = info.getAndroidPackage();
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }
}
