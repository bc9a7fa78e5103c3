/*
 * Checks MainActivity's drama grid against the stub catalogue: paging, pull-to-refresh, the
 * lifecycle, opening a drama with its episode picker, and quitting with a double back press. Every
 * test except the one without an SDK starts from Launcher.openHome, so consent is already stored
 * and the first page has loaded. The assertions depend on the catalogue in dramas.json: 40 dramas,
 * with 47 episodes in the second one.
 */
package com.EllaTia.app;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.EllaTia.app.activity.DetailActivity;
import com.EllaTia.app.activity.MainActivity;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Launcher.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void gridShowsPagesAndRefreshStartsAgain() throws Exception {
        MainActivity main = Launcher.openHome().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // Only the first page is shown at first: 30 dramas laid out three per row.
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // the catalogue's first drama is still updating, its second is finished
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("归途有光", text(first, R.id.tv_title));
        assertEquals("都市", text(first, R.id.tv_type));
        assertEquals("更新至40集", text(first, R.id.tv_total));
        // The second drama has status 0, so it shows as finished with its full count rather than
        // as still updating.
        assertEquals("已完结·共47集", text(grid.findViewHolderForAdapterPosition(1).itemView, R.id.tv_total));

        grid.scrollToPosition(29);
        idle();
        // Reaching the last item loads page 2; the catalogue holds 40, so it adds 10 for 30 + 10 =
        // 40.
        assertEquals(40, grid.getAdapter().getItemCount());

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener lives in a private field of SwipeRefreshLayout, so the test reads
        // it through reflection and calls onRefresh the way a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A scroll that happens while the refresh is pending must not add a page to the list:
        // after idle the count is back to 30 and the first drama leads again.
        grid.scrollBy(0, 600); // before the first page is back
        idle();
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals("归途有光", text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
    }

    @Test
    public void bottomScrollsAskOneNextPageAndKeepThePlace() throws Exception {
        MainActivity main = Launcher.openHome().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        GridLayoutManager grid3 = (GridLayoutManager) grid.getLayoutManager();
        // the bottom is reached twice before page 2 arrives
        grid.scrollBy(0, 100000);
        grid.scrollBy(0, -10);
        grid.scrollBy(0, 10);
        idle();
        // One request only: 40 items rather than 50, and currentPage stops at 2.
        assertEquals(40, grid.getAdapter().getItemCount());
        Field page = MainActivity.class.getDeclaredField("currentPage");
        page.setAccessible(true);
        assertEquals(2, page.getInt(main));
        // The same layout manager is still in place and the grid has not jumped back to the top,
        // so the new page was appended without resetting the view.
        assertTrue(grid3 == grid.getLayoutManager() && grid3.findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void nothingIsRequestedWithoutSdk() {
        // missing.json is not among the assets, so the stub's init fails and no factory exists.
        DPSdk.init(RuntimeEnvironment.getApplication(), "missing.json",
                new DPSdkConfig.Builder().initListener((result, msg) -> { }).build());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // When init fails, no adapter is ever set on the grid.
        assertNull(((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void tapOpensDramaWithEpisodePicker() throws Exception {
        MainActivity main = Launcher.openHome().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // peekNextStartedActivity leaves the intent in the queue, so Launcher.next can still take
        // it and open DetailActivity.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals("锦绣山河录", ((DPDrama) intent.getSerializableExtra("DPDrama")).title);
        DetailActivity detail = Launcher.next(main);
        assertEquals("锦绣山河录", text(detail.getWindow().getDecorView(), R.id.base_name));

        detail.findViewById(R.id.tv_select).performClick();
        idle();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View sheet = picker.getWindow().getDecorView();
        // The second drama has 47 episodes, so the upper row holds 2 block starts (1 and 31) and
        // the lower row holds 47 episodes.
        assertEquals("共47集", text(sheet, R.id.tv_sum));
        assertEquals("锦绣山河录", text(sheet, R.id.tv_name));
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.recycler_sum)).getAdapter().getItemCount());
        RecyclerView episodes = sheet.findViewById(R.id.recycler_video);
        assertEquals(47, episodes.getAdapter().getItemCount());
        // Adapter positions count from 0: position 2 is episode 3, the last free one, and position
        // 3 is episode 4, the first locked one.
        View open = episodes.findViewHolderForAdapterPosition(DetailActivity.FREE_EPISODES - 1).itemView;
        View locked = episodes.findViewHolderForAdapterPosition(DetailActivity.FREE_EPISODES).itemView;
        assertEquals("第3集", text(open, R.id.tv_total));
        assertEquals(View.GONE, open.findViewById(R.id.ll_lock).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ll_lock).getVisibility());

        sheet.findViewById(R.id.ll_dismiss).performClick();
        assertFalse(picker.isShowing());
        detail.findViewById(R.id.ll_left_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void returningFromDramaKeepsEachDramaOnce() throws Exception {
        ActivityController<MainActivity> main = Launcher.openHome();
        // Leaving and returning to the activity must not load the first page a second time: the
        // count stays 30, not 60.
        main.pause().stop().restart().start().resume();
        idle();
        assertEquals(30, ((RecyclerView) main.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void secondBackPressQuits() throws Exception {
        MainActivity main = Launcher.openHome().get();
        // The first back press only shows the "press again" toast and does not finish the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press soon afterwards calls System.exit, which Launcher.exits catches, and the
        // activity is finishing.
        assertTrue(Launcher.exits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        assertTrue(main.isFinishing());
    }
}
