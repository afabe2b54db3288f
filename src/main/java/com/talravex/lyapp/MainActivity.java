/*
 * Hosts four bottom tabs, each tied by array index to one fragment: a MainFragment, two
 * ListFragments with argument type 1 and 2, and a MineFragment. A tab click calls showTab, which
 * marks only that tab selected and, in one transaction, adds its fragment on first use, shows it,
 * and hides the others already added. Fragments therefore keep their views and state between
 * switches instead of being recreated. The base title bar is hidden.
 */
package com.talravex.lyapp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talravex.lyapp.base.BaseActivity;
import com.talravex.lyapp.base.BaseEventBean;
import com.talravex.lyapp.fragmnet.ListFragment;
import com.talravex.lyapp.fragmnet.MainFragment;
import com.talravex.lyapp.fragmnet.MineFragment;

/***
 * 首页: 底部四个标签切换 景点 / 山 / 水 / 我的
 */
public class MainActivity extends BaseActivity {
    /**
     * Parallel to fragments: tabIds[i] selects fragments[i], so both arrays must keep the same
     * length and order.
     */
    private final int[] tabIds = {R.id.tabMain, R.id.tabMountain, R.id.tabWater, R.id.tabMine};
    private final Fragment[] fragments = {new MainFragment(), listFragment(1), listFragment(2), new MineFragment()};

    private static Fragment listFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ListFragment fragment = new ListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected String titleName() {
        return null;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // Shows the first tab at start-up so the container is not empty.
        showTab(0);
    }

    /**
     * 首次显示时添加, 之后只切换显示与隐藏
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
            if (i == index) {
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.container, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the changes before returning, so isAdded() is already true on the next
        // showTab call and a fragment is never added twice.
        transaction.commitNow();
    }

    @Override
    public boolean onEventBus(BaseEventBean event) {
        return false;
    }
}
