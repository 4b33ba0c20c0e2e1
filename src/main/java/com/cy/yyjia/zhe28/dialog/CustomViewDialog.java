/*
 * DialogFragment that shows the dialog_get_permission_style_1 layout in a title-less full-screen
 * style and keeps an onDialogClickListener set by the caller.
 */
package com.cy.yyjia.zhe28.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;

public class CustomViewDialog extends DialogFragment {

    private onDialogClickListener listener;

    public void setListener(onDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is set in onCreate, before the dialog is built, so the no-title full-screen
        // theme takes effect.
        setStyle(STYLE_NO_TITLE,R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The two-argument inflate attaches to container when it is non-null; for a dialog the
        // container is normally null, so the inflated root itself is returned.
        return inflater.inflate(R.layout.dialog_get_permission_style_1,container);
    }


}
