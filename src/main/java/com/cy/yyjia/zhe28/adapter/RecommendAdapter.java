package com.cy.yyjia.zhe28.adapter;

/** Only declared as a field of MobileGameAdapter1, which never creates or uses it. */
public class RecommendAdapter {
}
