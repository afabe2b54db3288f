/*
 * Robolectric tests of the list tabs: paging, the city picker, failure toasts, late answers and
 * the detail screen. Helpers read the adapter's data and refresh layout from a fragment's view,
 * and Screens.until drives the main looper until a condition holds. Network timing is steered by
 * swapping the default ProxySelector: one pointing at a closed local port makes requests fail, and
 * hold makes chosen requests wait on a latch. Each test puts the previous selector back in finally
 * so later tests get a working network.
 */
package com.talravex.lyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talravex.lyapp.adapter.DataAdapter;
import com.talravex.lyapp.bean.DataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private static List<DataBean.ResultDTO.ListDTO> items(Fragment fragment) {
        RecyclerView recycler = fragment.getView().findViewById(R.id.recycler);
        return ((DataAdapter) recycler.getAdapter()).getData();
    }

    private static SmartRefreshLayout refresh(Fragment fragment) {
        return fragment.getView().findViewById(R.id.smartRefresh);
    }

    /** Opens the tab of a new MainActivity and waits for its first page of `count` spots. */
    private static Fragment tab(int tabId, int count) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tabId).performClick();
        Fragment list = MainActivityTest.shown(activity);
        Screens.until(() -> items(list).size() == count);
        return list;
    }

    private static void pick(int index) {
        // Clicks entry index in the latest platform AlertDialog, then runs the main looper so the
        // choice is handled before the next dialog is read.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cityListLoadsBeijingAndPickerReloadsForTheCity() throws Exception {
        // The first tab starts with three entries, first "故宫", for the place shown on its header.
        Fragment city = tab(R.id.tabMain, 3);
        assertEquals("故宫", items(city).get(0).getName());

        // Loading more past the last page gives the empty-data toast and leaves the count at
        // three, so nothing is appended.
        refresh(city).autoLoadMore();
        Screens.until(() -> "数据返回为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, items(city).size());

        TextView button = city.getView().findViewById(R.id.btn_left);
        // The header button opens a province picker, then a city picker; the choice sets the
        // button text and replaces the list with that city's entries: two, first "白云山".
        button.performClick();
        pick(1); // 广东省
        pick(0); // 广州市
        assertEquals("广州市", button.getText().toString());
        Screens.until(() -> items(city).size() == 2);
        assertEquals("白云山", items(city).get(0).getName());
    }

    @Test
    public void failedPageIsAskedForAgainByTheNextLoadMore() throws Exception {
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1))); // the network is down
        Fragment city;
        try {
            // Count 0 holds at once; the next wait is for the request-failure toast.
            city = tab(R.id.tabMain, 0);
            Screens.until(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ProxySelector.setDefault(direct);
        }
        // With the network back, one load more yields the three first-page entries, so a failed
        // first page is requested again rather than skipped.
        refresh(city).autoLoadMore();
        Screens.until(() -> items(city).size() == 3);
    }

    /** Keeps the app's next `count` requests from going out until `go` opens; returns the selector to put back. */
    private static ProxySelector hold(int count, CountDownLatch go) {
        ProxySelector direct = ProxySelector.getDefault();
        // Decremented on every select call, so only the first count calls block and later ones
        // pass straight through.
        AtomicInteger held = new AtomicInteger(count);
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                try {
                    if (held.getAndDecrement() > 0) {
                        // Blocks the app's request thread, not the test thread, until the latch
                        // opens; the request then proceeds through the saved selector.
                        go.await();
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return direct.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return direct;
    }

    @Test
    public void lateAnswerForAnEarlierPlaceIsDropped() throws Exception {
        CountDownLatch go = new CountDownLatch(1);
        ProxySelector direct = hold(1, go); // the first page of 北京
        try {
            // The first page for the initial place is held at the proxy while the user switches to
            // another city.
            Fragment city = MainActivityTest.shown(Robolectric.buildActivity(MainActivity.class).setup().get());
            city.getView().findViewById(R.id.btn_left).performClick();
            pick(1); // 广东省
            pick(0); // 广州市
            Screens.until(() -> items(city).size() == 2);
            // Releasing the latch lets the older answer arrive after the newer one; after a second
            // and an idle the list must still show the chosen city's entries, so the late answer
            // was discarded.
            go.countDown();
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("白云山", items(city).get(0).getName());
        } finally {
            go.countDown();
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void answersAfterTheScreenClosesAreDropped() throws Exception {
        CountDownLatch closed = new CountDownLatch(1);
        // Holds the first two requests so their answers come only after the activity is destroyed.
        ProxySelector direct = hold(2, closed);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects uncaught exceptions from background threads so the assertion below catches them
        // instead of them passing unnoticed.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            screen.get().findViewById(R.id.tabMountain).performClick();
            screen.pause().stop().destroy();
            closed.countDown();
            // A real sleep, because the answers arrive on other threads; two seconds gives them
            // time to land.
            Thread.sleep(2000);
            assertEquals(List.of(), crashes);
        } finally {
            closed.countDown();
            Thread.setDefaultUncaughtExceptionHandler(before);
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void mountainListPagesAndRefreshPutsBackPageOne() throws Exception {
        // The first page has 15 entries; one load more appends 4, ending with "漓江" at index 18.
        Fragment mountain = tab(R.id.tabMountain, 15);
        refresh(mountain).autoLoadMore();
        Screens.until(() -> items(mountain).size() == 19);
        assertEquals("漓江", items(mountain).get(18).getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the load-more footer closes
        // autoRefresh returns true only when the layout can start refreshing; the refresh replaces
        // the list with page one, 15 entries, first "八达岭长城".
        assertTrue(refresh(mountain).autoRefresh());
        Screens.until(() -> items(mountain).size() == 15);
        assertEquals("八达岭长城", items(mountain).get(0).getName());
    }

    @Test
    public void tappedItemOpensDetails() throws Exception {
        Fragment water = tab(R.id.tabWater, 5);
        RecyclerView recycler = water.getView().findViewById(R.id.recycler);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(water.getActivity()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());

        // The recorded intent starts a real DetailsActivity, so the "data" extra is read the same
        // way as in the app.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertEquals("九寨沟", Screens.text(details, R.id.tvTitle));
        assertEquals("彩池与瀑布相连，水色多变。", Screens.text(details, R.id.tvText));
        assertTrue(((DataBean.ResultDTO.ListDTO) intent.getSerializableExtra("data")).getImage().startsWith("https://img.example/"));
        details.findViewById(R.id.btn_left).performClick();
        assertTrue(details.isFinishing());
    }
}
