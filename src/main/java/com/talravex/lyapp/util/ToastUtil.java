/*
 * Posts each message to the main looper and shows it there as a long toast on the application
 * context, so callers on any thread never touch UI themselves.
 */
package com.talravex.lyapp.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talravex.lyapp.App;

public class ToastUtil {
    /**
     * 可在任意线程调用, 在主线程显示
     */
    public static void toastLongMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.getInstance(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
