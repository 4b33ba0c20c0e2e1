package com.cy.yyjia.zhe28.bean;

/** A news article (keys as in the requested field list). */
public class NewsGameInfo extends NewsInfo {
}
