package com.lanveria.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

import com.lanveria.fbid.R;

/**
 * Modal progress dialog (layout dialog_progress) with a message. When cancelable, the back key
 * cancels it and the CancelListener, if any, is told.
 */
public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener {

    private final CancelListener cancelListener;

    public LoadingDialog(Context context, String message, boolean cancelable, CancelListener listener) {
        super(context);
        cancelListener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        ((TextView) findViewById(R.id.text)).setText(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
