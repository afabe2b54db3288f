/*
 * Converts dp to pixels with the screen density, rounding: 10 dp at density 2.75 gives 28.
 */
package com.talravex.lyapp.util;

import com.talravex.lyapp.App;

public class DisplayUtils {

    public static int dp2px(int dp) {
        float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
