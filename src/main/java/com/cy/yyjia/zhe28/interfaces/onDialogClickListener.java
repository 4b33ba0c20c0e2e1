/*
 * Receives which button of a two-button dialog the user pressed.
 */
package com.cy.yyjia.zhe28.interfaces;

public interface onDialogClickListener {
    void clickOk();

    void clickCancel();
}
