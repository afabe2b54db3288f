/*
 * Binds list items to their title, HTML content and picture. An item with no image is given a
 * random URL from the supplied list, and the URL is written back so later rebinds show the same
 * picture.
 */
package com.talravex.lyapp.adapter;

import android.text.Html;
import android.widget.TextView;

import com.talravex.lyapp.R;
import com.talravex.lyapp.bean.DataBean;
import com.talravex.lyapp.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Random;

public class DataAdapter extends BaseQuickAdapter<DataBean.ResultDTO.ListDTO, BaseViewHolder> {
    private List<String> images;

    public DataAdapter(List<String> images) {
        super(R.layout.item_data);
        this.images = images;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean.ResultDTO.ListDTO item) {
        helper.setText(R.id.tvTitle, item.getName());
        TextView tvText = helper.getView(R.id.tvText);
        tvText.setText(Html.fromHtml(item.getContent()));
        // The images list must be non-empty, because nextInt(0) throws; with 3 URLs the index is
        // 0, 1 or 2.
        int size = images.size();
        Random rand = new Random();
        if (item.getImage() == null) {
            String url = images.get(rand.nextInt(size));
            // Saving the pick onto the item keeps the picture stable when the row scrolls out and
            // is bound again.
            item.setImage(url);
            GlideUtils.loadImage(tvText.getContext(), url,R.drawable.ic_no_image,  helper.getView(R.id.imageView));
        } else {
            GlideUtils.loadImage(tvText.getContext(), item.getImage(), R.drawable.ic_no_image, helper.getView(R.id.imageView));
        }
    }
}
