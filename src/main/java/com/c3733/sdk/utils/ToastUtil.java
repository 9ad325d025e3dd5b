/*
 * Shows a short toast with the context that ContextHolder got in init.
 */
package com.c3733.sdk.utils;

import android.widget.Toast;

public class ToastUtil {
    public static void showShortToast(String msg) {
        Toast.makeText(ContextHolder.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
