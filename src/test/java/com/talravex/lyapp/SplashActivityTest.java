/*
 * Tests the splash screen's start-up paths: the privacy dialog on first run, skipping it once
 * agreed, opening a configured URL when the configuration flag is true, falling back to the dialog
 * on a malformed configuration answer, and the dialog's links and disagree button. privacyDialog
 * waits for any dialog to appear; click presses a dialog button and runs the main looper. Two
 * tests edit the file named by the stub.config property and restore its text in finally.
 */
package com.talravex.lyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.talravex.lyapp.base.LynActivityManager;
import com.talravex.lyapp.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static AlertDialog privacyDialog() throws InterruptedException {
        // The dialog shows only after the configuration answer is handled, so the looper is driven
        // until one exists.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeOpensMainAndLaterStartSkipsDialog() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(privacyDialog(), DialogInterface.BUTTON_POSITIVE);
        // Agreeing stores true for isFirst, starts MainActivity and finishes the splash.
        assertTrue(SPUtils.getInstance().isFirst());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // A later start goes straight to MainActivity; the shown-dialog count stays at one, the
        // first run's dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void openFlagOpensTheConfiguredUrl() throws Exception {
        Path config = Path.of(System.getProperty("stub.config"));
        String table = Files.readString(config, StandardCharsets.UTF_8);
        // Changes the matching row's false to true so the flag arrives set.
        Files.writeString(config, table.replace("小米\tfalse", "小米\ttrue"), StandardCharsets.UTF_8);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Screens.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            // With the flag set, the splash starts an ACTION_VIEW intent for the configured URL,
            // finishes, and shows no dialog.
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://www.example.com/activity", intent.getDataString());
            assertTrue(splash.isFinishing());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            Files.writeString(config, table, StandardCharsets.UTF_8);
        }
    }

    @Test
    public void brokenConfigAnswersFallBackToTheDialog() throws Exception {
        Path config = Path.of(System.getProperty("stub.config"));
        String table = Files.readString(config, StandardCharsets.UTF_8);
        // Replaces every false value with an HTML error body, so the answer cannot be parsed as
        // configuration.
        Files.writeString(config, table.replace("\tfalse", "\t<html>502 Bad Gateway</html>"), StandardCharsets.UTF_8);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // A malformed answer must not crash the splash; it shows the privacy dialog as if the
            // flag were false.
            assertTrue(privacyDialog().isShowing());
        } finally {
            Files.writeString(config, table, StandardCharsets.UTF_8);
        }
    }

    @Test
    public void linksOpenTheWebPagesAndDisagreeClosesEverything() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = privacyDialog();
        dialog.findViewById(R.id.agreement_tv).performClick();
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        // Waits over a second on both the real clock and the looper clock so the second link click
        // is not dropped as a repeat.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        dialog.findViewById(R.id.privacy_tv).performClick();
        Intent privacy = shadowOf(splash).getNextStartedActivity();

        // Each recorded intent starts a real WebViewActivity to check the title and loaded URL it
        // picks.
        WebViewActivity user = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        assertEquals("用户协议", Screens.text(user, R.id.title));
        assertEquals("http://docs.example//privacy.html", shadowOf(user.webView).getLastLoadedUrl());
        WebViewActivity policy = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals("隐私政策", Screens.text(policy, R.id.title));
        policy.findViewById(R.id.btn_left).performClick();
        assertTrue(policy.isFinishing());

        // Disagreeing finishes every tracked activity, including the web screens opened above,
        // empties the manager, and leaves the flag false.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertTrue(user.isFinishing());
        assertNull(LynActivityManager.getScreenManager().currentActivity());
        assertTrue(!SPUtils.getInstance().isFirst());
    }
}
