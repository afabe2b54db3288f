/*
 * Checks tab switching on MainActivity. shown finds the single visible BaseFragment and fails if a
 * second is visible; header joins a fragment's left-button and title texts with "|". The test
 * walks all four tabs, checking each header and the selected state, then returns to the first tab
 * and expects the very same fragment instance, visible again.
 */
package com.talravex.lyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talravex.lyapp.base.BaseFragment;
import com.talravex.lyapp.fragmnet.ListFragment;
import com.talravex.lyapp.fragmnet.MainFragment;
import com.talravex.lyapp.fragmnet.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The one screen shown, after checking that it alone is visible (Glide adds a fragment of its own). */
    static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isHidden reflects showTab's hide calls, so a tab left unhidden after a switch would
            // trip the null check below.
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    static String header(Fragment fragment) {
        TextView left = fragment.getView().findViewById(R.id.btn_left);
        TextView title = fragment.getView().findViewById(R.id.title);
        return left.getText() + "|" + title.getText();
    }

    @Test
    public void tabsSwitchTheFourScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment city = shown(activity);
        assertTrue(city instanceof MainFragment);
        // The first tab's header shows "北京市" on the left and an empty title; the list tabs show
        // "山" or "水" there instead.
        assertEquals("北京市|", header(city));
        assertTrue(activity.findViewById(R.id.tabMain).isSelected());

        activity.findViewById(R.id.tabMountain).performClick();
        assertTrue(shown(activity) instanceof ListFragment);
        assertEquals("山|", header(shown(activity)));
        activity.findViewById(R.id.tabWater).performClick();
        assertEquals("水|", header(shown(activity)));
        activity.findViewById(R.id.tabMine).performClick();
        assertTrue(shown(activity) instanceof MineFragment);
        assertTrue(header(shown(activity)).endsWith("|关于我"));
        assertFalse(activity.findViewById(R.id.tabMain).isSelected());

        activity.findViewById(R.id.tabMain).performClick();
        // assertSame proves showTab reuses the already added fragment instead of creating a new
        // one.
        assertSame(city, shown(activity));
        assertTrue(activity.findViewById(R.id.tabMain).isSelected());
        // FragmentManager sets a hidden fragment's view to GONE, so VISIBLE confirms show() ran on
        // the way back.
        assertEquals(View.VISIBLE, city.getView().getVisibility());
    }
}
