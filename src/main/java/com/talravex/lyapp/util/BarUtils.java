/*
 * Two window helpers: one paints the status bar a given colour, the other lays content behind the
 * status bar and picks dark or light icons.
 */
package com.talravex.lyapp.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class BarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        // setStatusBarColor takes effect only when the window draws system bar backgrounds, so
        // that flag is added first.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * @param isLightMode true: 状态栏文字、图标为深色
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }
}
