/*
 * Checks the splash's consent flow. A first launch shows the agreement dialog, whose message
 * carries two clickable spans. Agreeing stores "isRead", initialises the SDK and opens
 * MainActivity. Declining exits without storing anything, and a later launch goes straight to the
 * home screen. Each span opens CommActivity with its own page.
 */
package com.EllaTia.app;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.EllaTia.app.activity.CommActivity;
import com.EllaTia.app.activity.MainActivity;
import com.EllaTia.app.activity.SplashActivity;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.dp.DPSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Launcher.reset();
    }

    private static TextView text(android.app.Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void firstLaunchAgreeSavesConsentAndOpensHome() throws Exception {
        Activity splash = Launcher.launch().get();
        assertTrue(splash instanceof SplashActivity);
        // With no "isRead" stored, the splash shows the consent dialog straight away.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议和隐私政策", text(dialog, R.id.tv_title).getText().toString());
        CharSequence message = text(dialog, R.id.tv_message).getText();
        assertEquals(splash.getString(R.string.user_content), message.toString());
        Spanned spanned = (Spanned) message;
        // The message text must stay the user_content string with the spans at these offsets: the
        // agreement link covers 83 up to 89, and each span is probed one character in.
        assertEquals("《用户协议》", message.subSequence(83, 89).toString());
        assertEquals(1, spanned.getSpans(85, 86, ClickableSpan.class).length);
        assertEquals(1, spanned.getSpans(93, 94, ClickableSpan.class).length);

        // btn_right is the agree button; the idle that follows lets the posted SDK init finish
        // before the activity hands on to MainActivity.
        dialog.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance().getBoolean("isRead"));
        assertTrue(DPSdk.isInitSuccess());
        assertTrue(Launcher.next(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchDeclineExits() throws Exception {
        Activity splash = Launcher.launch().get();
        View decline = ShadowDialog.getLatestDialog().findViewById(R.id.btn_left);
        // Declining calls System.exit, and "isRead" stays unset, so the dialog appears again on
        // the next launch.
        assertTrue(Launcher.exits(decline::performClick));
        assertFalse(SPUtils.getInstance().getBoolean("isRead"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchSkipsDialog() throws Exception {
        SPUtils.getInstance().put("isRead", true);
        Activity splash = Launcher.launch().get();
        // When consent is already stored, no dialog is ever created.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Launcher.next(splash) instanceof MainActivity);
    }

    @Test
    public void consentLinksOpenAgreementAndPrivacyPages() throws Exception {
        Activity splash = Launcher.launch().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        Spanned spanned = (Spanned) message.getText();
        // Each row holds the offset of the span to probe, the page title CommActivity should show
        // and the URL its WebView should load.
        String[][] pages = {{"85", "用户协议", "https://h5.example/agreement.html"},
                {"93", "隐私政策", "https://h5.example/privacy.html"}};
        for (String[] page : pages) {
            int at = Integer.parseInt(page[0]);
            // The span's onClick is called directly with the message view, as a tap on that
            // character would call it, and it must start CommActivity.
            spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
            CommActivity comm = Launcher.next(splash);
            assertEquals(page[1], ((TextView) comm.findViewById(R.id.base_name)).getText().toString());
            WebView webview = comm.findViewById(R.id.webview);
            assertEquals(page[2], shadowOf(webview).getLastLoadedUrl());
            // The back row finishes CommActivity, so the loop can check both spans from the same
            // splash.
            comm.findViewById(R.id.ll_left_back).performClick();
            assertTrue(comm.isFinishing());
        }
    }
}
