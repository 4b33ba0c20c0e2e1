package com.cy.yyjia.zhe28.bean;

/** An open-server row. */
public class OpenInfo extends OpenServerInfo {
}
