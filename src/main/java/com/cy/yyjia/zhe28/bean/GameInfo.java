/*
 * Holds one game's fields for list rows, topic cards (SubjectInfo) and subclasses such as
 * NewGameInfo. GameInfoVO.copy reads gameId, name, icon, download and androidPackage from it to
 * store a download record. Most fields are read-only, and all are kept as the reply's text or
 * lists of text.
 */
package com.cy.yyjia.zhe28.bean;

import java.util.List;

/** A game. */
public class GameInfo {
    /**
     * Two ids are kept, id and gameId; GameInfoVO.copy stores only gameId.
     */
    private String id;
    private String gameId;
    private String name;
    private String icon;
    private String download;
    /**
     * Copied into GameInfoVO. The 1001/1002 DownloadEvents carry package names in the same form,
     * so the two can be compared.
     */
    private String androidPackage;
    private String gamePic;
    private String playNum;
    private String shortDesc;
    private String catagoryName;
    private String size;
    private String description;
    /**
     * Never initialised here, so it is null unless filled. getPictures returns this list itself,
     * so a caller's changes show in this object.
     */
    private List<String> pictures;
    private String video;
    private List<String> tags;
    private String discount;
    private String giftNum;
    private String serverName;
    private String openTime;
    /**
     * Has a setter, so the reservation state can change locally without reloading the game.
     */
    private String isOrder;

    public String getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDownload() {
        return download;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public String getGamePic() {
        return gamePic;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    /**
     * Setters exist only for id, gameId, name, icon, download, androidPackage and isOrder; every
     * other field has no setter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public String getCatagoryName() {
        return catagoryName;
    }

    public String getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getVideo() {
        return video;
    }

    public List<String> getTags() {
        return tags;
    }

    /** e.g. "0.1" (折), empty when the game has no discount. */
    public String getDiscount() {
        return discount;
    }

    public String getGiftNum() {
        return giftNum;
    }

    /** Name and open time (seconds) of the game's next server, empty when none is planned. */
    public String getServerName() {
        return serverName;
    }

    public String getOpenTime() {
        return openTime;
    }

    /** "yes" once the user has reserved this coming game. */
    public String getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(String isOrder) {
        this.isOrder = isOrder;
    }
}
