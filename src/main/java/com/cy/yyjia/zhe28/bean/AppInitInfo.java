/*
 * Mutable holder that init parsing fills through its setters and start-up code reads through its
 * getters. Nothing is checked, so any field left unset stays null, or false for forceUpdate.
 */
package com.cy.yyjia.zhe28.bean;

/** The init reply as built by HttpResultModel.parseSdkInitResult: update info, base info, trading settings. */
public class AppInitInfo {
    /**
     * Kept as text rather than a boolean like forceUpdate, so its meaning depends on how readers
     * test the string.
     */
    private String isUpdate;
    private String updateUrl;
    private String updateVersion;
    private String updateDesc;
    /**
     * Primitive, so it reads false whenever setForceUpdate was never called.
     */
    private boolean forceUpdate;
    /**
     * Both nested objects stay null until their setters run, and their getters return the stored
     * reference unchanged.
     */
    private BaseInfo baseInfo;
    private AccountConfig accountConfig;

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public AccountConfig getAccountConfig() {
        return accountConfig;
    }

    public void setAccountConfig(AccountConfig accountConfig) {
        this.accountConfig = accountConfig;
    }
}
