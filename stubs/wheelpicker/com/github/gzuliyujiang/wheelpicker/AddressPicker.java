// Stand-in for the place picker library (not served by any registry): only what the app calls.
// show() lists the provinces of a small address table in a dialog, then the cities of the one
// tapped, then (mode 0) its counties, and hands the picks to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.LinkedHashSet;
import java.util.Set;

public class AddressPicker {
    /** province, city, county */
    private static final String[][] TABLE = {
            {"北京市", "北京市", "东城区"}, {"北京市", "北京市", "朝阳区"},
            {"广东省", "广州市", "天河区"}, {"广东省", "广州市", "越秀区"}, {"广东省", "深圳市", "南山区"},
            {"浙江省", "杭州市", "西湖区"}, {"浙江省", "杭州市", "淳安县"},
    };
    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};

    private final Activity activity;
    private final String[] picked = new String[3];
    private int levels = 3;
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    /** 1: province and city; any other mode: province, city and county. */
    public void setAddressMode(int mode) {
        levels = mode == 1 ? 2 : 3;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        choose(0);
    }

    private void choose(int level) {
        Set<String> names = new LinkedHashSet<>();
        for (String[] row : TABLE) {
            if (level == 0 || row[0].equals(picked[0]) && (level == 1 || row[1].equals(picked[1]))) {
                names.add(row[level]);
            }
        }
        String[] items = names.toArray(new String[0]);
        new AlertDialog.Builder(activity).setTitle(TITLES[level]).setItems(items, (dialog, which) -> {
            picked[level] = items[which];
            if (level + 1 < levels) {
                choose(level + 1);
            } else if (listener != null) {
                listener.onAddressPicked(new ProvinceEntity(picked[0]), new CityEntity(picked[1]),
                        level == 2 ? new CountyEntity(picked[2]) : null);
            }
        }).show();
    }
}
