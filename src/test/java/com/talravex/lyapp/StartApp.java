/*
 * Launches SplashActivity under Robolectric and waits until it either starts another activity or
 * shows a dialog. It then prints the next screen's intent or, if there is none, every non-empty
 * text in the latest dialog's view tree.
 */
package com.talravex.lyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: Robolectric, the host here, launches SplashActivity (the launcher) with the
 * stand-in servers running, and this prints the screen that comes up next and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Either outcome ends the wait, because the splash screen may move on to another activity
        // or stop on a dialog.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null || shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).peekNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An intent takes precedence: if an activity was started and a dialog was also shown, only
        // the intent is printed.
        if (next != null) {
            System.out.println("Next screen: " + next);
        } else {
            System.out.println("Next screen: the privacy dialog over SplashActivity");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the tree depth-first in child index order. TextView subclasses such as Button also
     * match, and empty texts are skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
