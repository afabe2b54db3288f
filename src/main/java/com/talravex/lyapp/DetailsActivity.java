/*
 * Shows one list entry passed in the starting intent: its name as title text, its image loaded
 * through GlideUtils with a placeholder drawable, and its content rendered from HTML.
 */
package com.talravex.lyapp;

import android.text.Html;
import android.widget.TextView;

import com.talravex.lyapp.base.BaseActivity;
import com.talravex.lyapp.base.BaseEventBean;
import com.talravex.lyapp.bean.DataBean;
import com.talravex.lyapp.util.GlideUtils;

/***
 * 景点详情: 列表点击的景点 (extra "data")
 */
public class DetailsActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_details;
    }

    @Override
    protected String titleName() {
        return "景点详情";
    }

    @Override
    protected void initView() {
        // The starting intent must carry a DataBean.ResultDTO.ListDTO under "data", as the list
        // screens' item clicks supply; each view line below reads from it directly.
        DataBean.ResultDTO.ListDTO data = (DataBean.ResultDTO.ListDTO) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tvTitle)).setText(data.getName());
        GlideUtils.loadImage(this, data.getImage(), R.drawable.ic_no_image, findViewById(R.id.imageView));
        ((TextView) findViewById(R.id.tvText)).setText(Html.fromHtml(data.getContent()));
    }

    @Override
    public boolean onEventBus(BaseEventBean event) {
        return false;
    }
}
