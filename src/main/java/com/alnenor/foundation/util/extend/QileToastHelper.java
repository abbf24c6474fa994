/*
 * Shows short system toasts from a string resource or from plain text, using the app context from
 * QileContextHelper so that callers need no Activity.
 */
package com.alnenor.foundation.util.extend;

import android.widget.Toast;

import com.alnenor.foundation.QileContextHelper;

public class QileToastHelper {

    private QileToastHelper() {
    }

    public static void show(int resId) {
        Toast.makeText(QileContextHelper.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        Toast.makeText(QileContextHelper.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
