/*
 * Empty DialogFragment whose click handler ignores every click.
 */
package com.cy.yyjia.zhe28.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public class CommonDialog extends DialogFragment implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }
}
