/*
 * Shows a paged list of scenic spots for one of two search words, chosen by the "type" argument,
 * in a RecyclerView inside a SmartRefreshLayout. initView fills the adapter with image URLs read
 * from image.json, asks for the first page, and wires refresh, load-more and item clicks. Each of
 * these goes through getData, which fetches one page of 15 over HTTP on an OkHttp worker thread
 * and hands the result back on the UI thread. The shared page field ties them together: the
 * listeners set it before asking, and pageFailed winds it back when an answer does not come, so
 * the next load-more asks for that page again.
 */
package com.talravex.lyapp.fragmnet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talravex.lyapp.DetailsActivity;
import com.talravex.lyapp.R;
import com.talravex.lyapp.adapter.DataAdapter;
import com.talravex.lyapp.base.BaseEventBean;
import com.talravex.lyapp.base.BaseFragment;
import com.talravex.lyapp.bean.DataBean;
import com.talravex.lyapp.util.DisplayUtils;
import com.talravex.lyapp.util.ToastUtil;
import com.talravex.lyapp.util.Tools;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ListFragment extends BaseFragment {


    /**
     * Filled by ButterKnife.bind in initView through ListFragment_ViewBinding and set back to null
     * by its unbind, so both views are usable only between those two calls.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;



    private DataAdapter dataAdapter;
    /**
     * The page number starts at 1 and is sent with each request. Load-more increments it,
     * pull-to-refresh resets it to 1, and a page that fails steps it back.
     */
    int page = 1;
    /**
     * Read from the "type" argument in initView; 1 selects the first search word, and any other
     * value selects the second.
     */
    int type;

    @Override
    protected int initContentView() {
        return R.layout.layout_list;
    }


    @Override
    public boolean onEventBus(BaseEventBean event) {
        return false;
    }

    @Override
    public boolean isShowTitle() {
        return true;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
        // getArguments must hold an int under "type"; if the key is absent, getInt returns 0,
        // which picks the second word.
        type=getArguments().getInt("type");
        // The adapter is built with the image URL strings parsed from image.json as a JSON array;
        // the list rows come later from getData.
        String json = Tools.parseFile("image.json");
        List<String> image_url = JSON.parseArray(json, String.class);
        dataAdapter=new DataAdapter(image_url);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(dataAdapter);
        // The first page is asked for before the listeners are set, while page is still 1.
        getData(type==1?"山":"水",page);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is advanced before the call, so getData gets the new number. If that
                // page fails, pageFailed moves it back: page 2 fails, the field returns to 1, and
                // the next pull asks for 2 again.
                page++;
                getData(type==1?"山":"水",page);
                // The footer closes after 1500 ms whether or not the request has answered.
                smartRefresh.finishLoadMore(1500);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the answer replace the list instead of being appended to
                // it, through the page == 1 check in onResponse.
                page =1;
                getData(type==1?"山":"水",page);
                smartRefresh.finishRefresh(1500);
            }
        });

        // The header's left button loses its background and becomes a black text label showing the
        // search word, placed 15dp from the left and 13dp from the top of its RelativeLayout
        // parent.
        mHeadView.btnLeft.setBackground(null);
        mHeadView.btnLeft.setText(type==1?"山":"水");
        RelativeLayout.LayoutParams  params = new  RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dp2px(15),DisplayUtils.dp2px(13),0,0);
        mHeadView.btnLeft.setLayoutParams(params);
        mHeadView.btnLeft.setTextColor(getResources().getColor(R.color.black));
        dataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, so the row tapped is the item sent.
                // It goes to DetailsActivity as the "data" extra, which needs ListDTO to be
                // Serializable or Parcelable.
                DataBean.ResultDTO.ListDTO listDTO = dataAdapter.getData().get(position);
                Intent intent=new Intent(getContext(), DetailsActivity.class);
                intent.putExtra("data",listDTO);
                startActivity(intent);
            }
        });

    }


    /**
     * Returns at once; the request runs asynchronously and its callbacks run on an OkHttp thread.
     * Inside them, page is this parameter, the number this request asked for, not the field, which
     * may have moved on before the answer arrives.
     */
    private void getData(String word,int page){
        String url="https://apis.tianapi.com/scenic/index?key=YOUR_TIANAPI_KEY&page="+page+"&num=15&word="+word;
        OkHttpClient okHttpClient=new OkHttpClient();
        Request request=new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getActivity is null once the fragment is detached; the failure is then dropped
                // and the page field stays as it is.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("网络请求失败");
                        // Runs on the UI thread, the same thread on which the listeners change
                        // page.
                        pageFailed(page);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body returns without touching the list and without calling pageFailed.
                String result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                DataBean data;
                try {
                    data = JSON.parseObject(result, DataBean.class);
                } catch (JSONException e) {
                    // A body that does not parse into DataBean takes the network-failure path: a
                    // toast and a page rollback.
                    onFailure(call, new IOException(e));
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Only code 200 counts as success; any other code shows the reply's message and
                // rolls the page back.
                if (data.getCode() == 200) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // the first page replaces the list instead of appending to it
                            if (page == 1) {
                                dataAdapter.setList(new ArrayList<>());
                            }
                            dataAdapter.addData(data.getResult().getList());
                        }
                    });
                } else {
                    ToastUtil.toastLongMessage(data.getMsg());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pageFailed(page);
                        }
                    });
                }

            }
        });
    }

    /**
     * A page that did not come is asked for again by the next load-more.
     */
    private void pageFailed(int page) {
        // Steps back only when the field still holds the failed number. If a refresh has set it to
        // 1 since, a late failure for page 3 leaves it at 1.
        if (this.page == page) {
            this.page--;
        }
    }


}
