/*
 * Builds two kinds of dialog. One is a title-less dialog from a layout resource, returned already
 * showing so callers can find its views and wire their clicks. The other is an AlertDialog with a
 * sure button and an optional cancel button, both reporting to OnResultClickListener.
 */
package com.syvolin.xyanswertool.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

public class LayoutDialogUtil {
    public interface OnResultClickListener {
        void result(boolean isSure);
    }

    /**
     * Shows an untitled dialog with the layout. Outside an activity (the float ball) it is an
     * application overlay.
     */
    public static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // A non-activity context has no activity window to attach to, so the dialog becomes an
        // application overlay, which needs the draw-over-apps permission.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        // Shown before returning, so callers such as EditDialogUtil can call findViewById on the
        // result right away.
        dialog.show();
        return dialog;
    }

    public static void showSureDialog(Context context, String title, String msg, boolean showCancel, boolean cancelable,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                });
        // With showCancel false only the sure button exists. If cancelable is true, back or an
        // outside tap then closes the dialog without calling the listener.
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        builder.show();
    }
}
