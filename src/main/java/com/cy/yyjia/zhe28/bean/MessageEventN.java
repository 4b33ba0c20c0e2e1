package com.cy.yyjia.zhe28.bean;

/** Posted after a login with the login data (JSON text) the web page is given. */
public class MessageEventN {
    private String message;

    public MessageEventN(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
