/*
 * Checks two helpers directly. ToastUtils must hand a toast made off the main thread to the main
 * looper, but show a toast at once when called on the main thread. CustomizedDialog is a shared
 * instance set up through chained setters, and the test checks how each option changes the views,
 * the window gravity and the click callbacks. Clear drops that instance.
 */
package com.EllaTia.app;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.EllaTia.app.activity.MainActivity;
import com.EllaTia.app.utils.ToastUtils;
import com.EllaTia.app.widget.CustomizedDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void toastFromAnotherThreadShowsOnMainThread() throws Exception {
        Thread worker = new Thread(() -> ToastUtils.showToast(RuntimeEnvironment.getApplication(), "later"));
        worker.start();
        worker.join();
        // The worker's toast is only posted, so nothing appears until the main looper runs.
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("later", ShadowToast.getTextOfLatestToast());
        // On the main thread the toast is shown at once, with no idle needed.
        ToastUtils.showToast(RuntimeEnvironment.getApplication(), "now");
        assertEquals("now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customizedDialogOptions() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        CustomizedDialog dialog = CustomizedDialog.getInstance(activity);
        // getInstance returns the same shared dialog even when passed null, so the context of the
        // first call is the one that counts.
        assertSame(dialog, CustomizedDialog.getInstance(null));
        // setColor(false) must give a plain, non-Spanned message; setSingleBtn(true) must hide the
        // left button and its divider; setClose(true) must show ll_back; and setType(1) must put
        // the window at the bottom.
        dialog.setTitleMsg("标题").setWarningMsg("纯文本").setColor(false).setLeftBtnMsg("取消")
                .setRightBtnMsg("好").setSingleBtn(true).setClose(true).setType(1)
                .setOnDialogClickListener(new CustomizedDialog.OnDialogClickListener() {
                    @Override
                    public void onRightClick() {
                        clicks.add("right");
                    }

                    @Override
                    public void onLeftClick() {
                        clicks.add("left");
                    }
                }).show();
        assertEquals("标题", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        CharSequence message = ((TextView) dialog.findViewById(R.id.tv_message)).getText();
        assertEquals("纯文本", message.toString());
        assertFalse(message instanceof Spanned);
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.tv_left)).getText().toString());
        assertEquals("好", ((TextView) dialog.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_left).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.v_inst).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_back).getVisibility());
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        // ll_back reports onLeftClick and btn_right reports onRightClick, in the order they are
        // clicked.
        dialog.findViewById(R.id.ll_back).performClick();
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals(List.of("left", "right"), clicks);

        CustomizedDialog.Clear(activity);
        // After Clear, the next getInstance builds a new dialog.
        assertNotSame(dialog, CustomizedDialog.getInstance(activity));
    }
}
