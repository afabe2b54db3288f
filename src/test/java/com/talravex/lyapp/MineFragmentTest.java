/*
 * Tests the MineFragment tab and the feedback screen. mine clicks the last tab of a given
 * MainActivity and returns the view of the fragment then shown. The tests cover the push switch
 * and whether it persists, single launches from the rows, and the feedback screen's blank-text
 * check.
 */
package com.talravex.lyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static View mine(MainActivity activity) {
        activity.findViewById(R.id.tabMine).performClick();
        return MainActivityTest.shown(activity).getView();
    }

    @Test
    public void switchShowsAndStoresThePushSetting() {
        Switch push = mine(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.btnSwitch);
        // Idling lets posted work finish first; the switch starts checked and no toast appears, so
        // setting the initial state is silent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(push.isChecked());
        assertNull(ShadowToast.getTextOfLatestToast());
        push.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());

        // A fresh activity reads the stored setting and its switch now starts unchecked, showing
        // the toggle was persisted rather than held in memory.
        Switch again = mine(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.btnSwitch);
        assertFalse(again.isChecked());
    }

    @Test
    public void rowsOpenTheirScreensOnceEach() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mine(activity);
        mine.findViewById(R.id.llUser).performClick();
        // Two fast clicks on the same row start only one activity: a WebViewActivity with string
        // extra type "1", and nothing after it.
        mine.findViewById(R.id.llUser).performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("1", user.getStringExtra("type"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        // The tvFace row then opens FaceBlckActivity even though it follows the user-row clicks.
        mine.findViewById(R.id.tvFace).performClick();
        assertEquals(FaceBlckActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackRefusesEmptyTextAndClosesAfterText() {
        FaceBlckActivity face = Robolectric.buildActivity(FaceBlckActivity.class).setup().get();
        assertEquals("意见反馈", Screens.text(face, R.id.title));
        // A blank field gives the prompt toast and the screen stays open; toasts are posted, so
        // the looper is idled before reading.
        face.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(face.isFinishing());

        ((EditText) face.findViewById(R.id.etContent)).setText("很好用");
        face.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(face.isFinishing());
    }
}
