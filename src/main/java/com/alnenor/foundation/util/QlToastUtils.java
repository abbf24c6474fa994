package com.alnenor.foundation.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alnenor.foundation.R;

/**
 * Toast工具类
 */
public class QlToastUtils {

    /**
     * Only the most recent dialog is tracked; each show dismisses it and then replaces it.
     */
    private static Dialog dialog;



    /**
     * dialog对象是否有效
     *
     * @param dialog Dialog对象
     */
    private static boolean dialogIsValid(Dialog dialog) {
        // Dismissing is attempted only when the dialog is showing, its owner activity exists and
        // is not finishing, and it has a window.
        return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing() && dialog.getWindow() != null;
    }

    public static void dismiss() {
        if (dialogIsValid(dialog)) {
            dialog.dismiss();
        }
        // Cleared even when the check fails, so a dialog that failed validation is no longer
        // reachable from here.
        dialog = null;
    }

    /**
     * 获取Dialog对象
     *
     * @param context 上下文
     */
    private static Dialog getInstance(Context context) {
        // Always builds a new dialog and replaces the stored one after dismissing it. Its owner
        // is the activity it was shown from, which dialogIsValid checks.
        dismiss();
        dialog = new Dialog(context, R.style.translucent_dialog);
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        return dialog;
    }

    /**
     * 显示toast
     *
     * @param context 上下文
     * @param resId   提示语ID
     */
    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }


    public static void show(Context context, CharSequence message) {
        // Defaults to background type 2 and the success icon.
        show(context, 2, message, true, null);
    }

    /**
     * 显示toast
     *
     * @param context 上下文
     * @param message 提示语
     */
    public static void show(Context context, CharSequence message, ToastDismissListener listener) {
        show(context, 2, message, true, listener);

    }

    /**
     * 显示toast
     *
     * @param context  上下文
     * @param message  提示语
     * @param showIcon true成功，false失败
     */
    public static void show(Context context, CharSequence message, boolean showIcon) {
        show(context, 2, message, showIcon, null);
    }

    /**
     * 显示toast
     *
     * @param context  上下文
     * @param message  提示语
     * @param showIcon true成功，false失败
     */
    public static void show(Context context, CharSequence message, boolean showIcon, ToastDismissListener listener) {
        show(context, 2, message, showIcon, listener);
    }

    /**
     * 显示toast
     *
     * @param context  上下文
     * @param type     背景颜色（1：transparent，2：transparent_bg_light，3：transparent_bg，4：black）
     * @param message  提示语
     * @param showIcon true成功，false失败
     */
    public static void show(Context context, int type, CharSequence message, boolean showIcon, ToastDismissListener listener) {
        // The dialog must be shown and given its content before findViewById can return these
        // views.
        getInstance(context).show();
        dialog.setContentView(R.layout.dialog_toast);
        View ll_dialog_toast = dialog.findViewById(R.id.ll_dialog_toast);
        ll_dialog_toast.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
        ll_dialog_toast.getLayoutParams().height = ScreenUtils.getScreenHeight(context);
        TextView tv_dialog_toast = (TextView) dialog.findViewById(R.id.tv_dialog_toast);
        // Types other than 1 to 4 keep the layout's own background.
        switch (type) {
            case 1:
                ll_dialog_toast.setBackgroundColor(dialog.getContext().getResources().getColor(R.color.transparent));
                break;
            case 2:
                ll_dialog_toast.setBackgroundColor(dialog.getContext().getResources().getColor(R.color.transparent_bg_light));
                break;
            case 3:
                ll_dialog_toast.setBackgroundColor(dialog.getContext().getResources().getColor(R.color.transparent_bg));
                break;
            case 4:
                ll_dialog_toast.setBackgroundColor(dialog.getContext().getResources().getColor(R.color.black));
                break;
        }
        if (showIcon) {
            tv_dialog_toast.setBackgroundResource(R.drawable.icon_toast_success);
        } else {
            tv_dialog_toast.setBackgroundResource(R.drawable.icon_toast_fail);
        }
        tv_dialog_toast.setText(message);
        // After 1000 ms this dismisses whichever dialog is stored then, which may be a newer one.
        // The listener runs after that dismiss.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                QlToastUtils.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        }, 1000);
    }

    public static void showError(Context context, String msg, Exception e) {
        // Shows the connect_error text with msg appended; e must be non-null for the log call.
        show(context, context.getString(R.string.connect_error) + msg);
        LogUtils.e("连接失败：" + e.toString());
    }

    public static void showError(Context context, int errorCode, String errorMsg) {
        show(context, errorMsg);
        LogUtils.e("错误码：" + errorCode);
    }

    /**
     * Toast消失回调
     */
    public interface ToastDismissListener {
        void onDismiss();
    }


    public static void debugApp(Context context, String msg) {
    }
}
