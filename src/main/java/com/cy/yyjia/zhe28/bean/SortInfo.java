package com.cy.yyjia.zhe28.bean;

/** A sort option of a popup: the text shown and the value sent. */
public class SortInfo {
    private final String name;
    private final String sort;

    public SortInfo(String name, String sort) {
        this.name = name;
        this.sort = sort;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }
}
