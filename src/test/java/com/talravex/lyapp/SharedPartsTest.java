/*
 * Covers shared pieces: the app's own AlertDialog view, LynActivityManager together with the base
 * activity's finish helpers, the repeat guard in openActivity, and MapUtils distance, each driven
 * through activities built with Robolectric.
 */
package com.talravex.lyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talravex.lyapp.base.LynActivityManager;
import com.talravex.lyapp.util.MapUtils;
import com.talravex.lyapp.view.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    @Test
    public void alertDialogButtonsCallBackAndClose() {
        FaceBlckActivity activity = Robolectric.buildActivity(FaceBlckActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AlertDialog.OnOkCancelClick both = new AlertDialog.OnOkCancelClick() {
            @Override
            public void onLeftClick() {
                calls.add("left");
            }

            @Override
            public void onRightClick() {
                calls.add("right");
            }
        };
        // Without setTitle the title view is GONE, and the right text colour applies to tvOK.
        AlertDialog twoButtons = new AlertDialog(activity, "取消", "确定", "内容", both);
        twoButtons.setRightTextColor(Color.RED);
        twoButtons.show();
        assertEquals(View.GONE, twoButtons.findViewById(R.id.tvTitle).getVisibility());
        assertEquals(Color.RED, ((TextView) twoButtons.findViewById(R.id.tvOK)).getCurrentTextColor());
        // Each button calls its listener method and dismisses the dialog, which is why a second
        // dialog is built to test the right button.
        twoButtons.findViewById(R.id.tvCancel).performClick();
        assertFalse(twoButtons.isShowing());
        AlertDialog again = new AlertDialog(activity, "取消", "确定", "内容", both);
        again.show();
        again.findViewById(R.id.tvOK).performClick();
        assertFalse(again.isShowing());

        // An empty left text hides tvCancel, leaving one button; the single-method listener is
        // given as a lambda.
        AlertDialog oneButton = new AlertDialog(activity, "", "知道了", "内容", () -> calls.add("ok"));
        oneButton.setTitle("提示");
        oneButton.show();
        assertEquals(View.GONE, oneButton.findViewById(R.id.tvCancel).getVisibility());
        assertEquals("提示", ((TextView) oneButton.findViewById(R.id.tvTitle)).getText().toString());
        // Back does not dismiss this dialog; only the OK button closes it.
        oneButton.onBackPressed();
        assertTrue(oneButton.isShowing());
        oneButton.findViewById(R.id.tvOK).performClick();
        assertFalse(oneButton.isShowing());
        // Listener calls arrive in click order, each exactly once.
        assertEquals(List.of("left", "right", "ok"), calls);
    }

    @Test
    public void finishAllKeepsOneClassAndFinishBaseClosesEverything() {
        // Three activities are created in order; the last one created becomes the manager's
        // current activity.
        FaceBlckActivity kept = Robolectric.buildActivity(FaceBlckActivity.class).setup().get();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        FaceBlckActivity top = Robolectric.buildActivity(FaceBlckActivity.class).setup().get();
        assertEquals(top, LynActivityManager.getScreenManager().currentActivity());

        // finishAll from the middle activity closes every class except the one given, the caller
        // included, while both FaceBlckActivity instances stay open.
        web.finishAll(FaceBlckActivity.class);
        assertTrue(web.isFinishing());
        assertFalse(kept.isFinishing());
        assertFalse(top.isFinishing());

        // finishBase then finishes everything left and empties the stack, so currentActivity
        // returns null.
        kept.finishBase();
        assertTrue(kept.isFinishing() && top.isFinishing());
        assertNull(LynActivityManager.getScreenManager().currentActivity());
    }

    @Test
    public void openActivityIgnoresARepeatWithinASecond() {
        FaceBlckActivity activity = Robolectric.buildActivity(FaceBlckActivity.class).setup().get();
        // The second call within a second is ignored, so exactly one start is recorded.
        activity.openActivity(WebViewActivity.class);
        activity.openActivity(WebViewActivity.class);
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The 0.05 tolerance allows 5 cm either way.
     */
    @Test
    public void distanceIsInMetres() {
        // one degree of longitude on the equator: 2 * pi * 6378.137 km / 360
        assertEquals(111319.5, MapUtils.getDistance(0, 0, 1, 0), 0.05);
        // Identical points must give exactly zero, with no tolerance.
        assertEquals(0, MapUtils.getDistance(116.4, 39.9, 116.4, 39.9), 0);
    }
}
