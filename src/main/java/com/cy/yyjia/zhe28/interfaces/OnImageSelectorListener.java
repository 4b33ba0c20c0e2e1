package com.cy.yyjia.zhe28.interfaces;

public interface OnImageSelectorListener {
    /** url: the local file path of a chosen picture. */
    void resultForSelectImg(String url);
}
