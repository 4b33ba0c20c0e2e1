package com.cy.yyjia.zhe28.bean;

/** App base settings of the init reply (key baseInfo): real-name switch and splash ad. */
public class BaseInfo {
    private String authentication;
    private String pic;
    private String dumpGameId;
    private String dumpType;

    public String getAuthentication() {
        return authentication;
    }

    public String getPic() {
        return pic;
    }

    public String getDumpGameId() {
        return dumpGameId;
    }

    public String getDumpType() {
        return dumpType;
    }
}
