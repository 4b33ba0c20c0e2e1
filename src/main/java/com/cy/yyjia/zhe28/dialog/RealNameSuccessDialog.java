/*
 * Shows the real-name success layout in a DialogFragment that the user can leave only through its
 * return button. The host registers an onReturnListener to hear about that press; the listener is
 * read at click time, so setting it any time before the press works.
 */
package com.cy.yyjia.zhe28.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.by.sjlr.sy28.R;

/**
 * 实名认证成功提示；点"返回"关闭对话框并通知 onReturnListener。
 */
public class RealNameSuccessDialog extends DialogFragment {
    /**
     * This is a plain field, not a saved argument. A fragment recreated after a configuration
     * change has no listener, and the press then only closes the dialog.
     */
    private onReturnListener returnListener;

    public interface onReturnListener {
        void resultResut();
    }

    public void setReturnListener(onReturnListener returnListener) {
        this.returnListener = returnListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Has to run before the dialog's window is shown; onCreateView comes before that, so the
        // title bar is removed in time.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Blocks back and outside taps, leaving the button as the only way out.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_real_name_success, container, false);
        view.findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then notifies; the null check lets the dialog work without a
                // listener.
                dismiss();
                if (returnListener != null) {
                    returnListener.resultResut();
                }
            }
        });
        return view;
    }
}
