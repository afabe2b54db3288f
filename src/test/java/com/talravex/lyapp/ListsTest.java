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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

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
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cityListLoadsBeijingAndPickerReloadsForTheCity() throws Exception {
        Fragment city = tab(R.id.tabMain, 3);
        assertEquals("故宫", items(city).get(0).getName());

        refresh(city).autoLoadMore();
        Screens.until(() -> "数据返回为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, items(city).size());

        TextView button = city.getView().findViewById(R.id.btn_left);
        button.performClick();
        pick(1); // 广东省
        pick(0); // 广州市
        assertEquals("广州市", button.getText().toString());
        Screens.until(() -> items(city).size() == 2);
        assertEquals("白云山", items(city).get(0).getName());
    }

    @Test
    public void mountainListPagesAndRefreshPutsBackPageOne() throws Exception {
        Fragment mountain = tab(R.id.tabMountain, 15);
        refresh(mountain).autoLoadMore();
        Screens.until(() -> items(mountain).size() == 19);
        assertEquals("漓江", items(mountain).get(18).getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the load-more footer closes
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

        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertEquals("九寨沟", Screens.text(details, R.id.tvTitle));
        assertEquals("彩池与瀑布相连，水色多变。", Screens.text(details, R.id.tvText));
        assertTrue(((DataBean.ResultDTO.ListDTO) intent.getSerializableExtra("data")).getImage().startsWith("https://img.example/"));
        details.findViewById(R.id.btn_left).performClick();
        assertTrue(details.isFinishing());
    }
}
