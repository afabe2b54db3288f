/*
 * Shows a paged list of scenic spots for a place, starting from a fixed default city. The place is
 * chosen through an address picker that opens from the header's left button, and only load-more is
 * enabled. Each pick puts the place name on the button and asks for page 1. Load-more reads the
 * name back from the button, strips the province and city suffix characters, and asks for the next
 * page. getData fetches 15 results per page and applies them on the UI thread, where the shared
 * page and pick fields decide whether an answer is shown and whether a failed page is asked for
 * again.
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
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainFragment extends BaseFragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created in initView and shown on each tap of the header's left button; its listener receives
     * the levels that were picked.
     */
    private AddressPicker addressPicker;
    private DataAdapter dataAdapter;

    @Override
    protected int initContentView() {
        return R.layout.layout_main;
    }


    @Override
    public boolean onEventBus(BaseEventBean event) {
        return false;
    }

    @Override
    public boolean isShowTitle() {
        return true;
    }


    /**
     * The page number starts at 1, is reset to 1 on every new pick, is incremented on
     * load-more, and steps back when that page fails.
     */
    int page = 1;
    /**
     * Counts the lists started at page 1, so that a late answer for an earlier place is dropped.
     */
    int pick;

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        mHeadView.btnLeft.setBackground(null);
            // The button text is both the place shown and the place that load-more sends, so it
            // has to match the first request made by getData().
            mHeadView.btnLeft.setText("北京市");
        RelativeLayout.LayoutParams  params = new  RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dp2px(15),DisplayUtils.dp2px(13),0,0);
        mHeadView.btnLeft.setLayoutParams(params);
        mHeadView.btnLeft.setTextColor(getResources().getColor(R.color.black));
        addressPicker = new AddressPicker(getActivity());
        addressPicker.setAddressMode(1);
        mHeadView.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressPicker.show();
            }
        });

        addressPicker.setOnAddressPickedListener(new OnAddressPickedListener() {
                     @Override
                     public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                         // The most specific level given wins. A county name is sent as it stands,
                         // a city name is sent without any 市, and a province name without any 省.
                         // For example, a city shown as "X市" is sent as "X".
                         if (county != null) {
                             mHeadView.btnLeft.setText(county.getName());
                             // Resetting to 1 makes getData count a new pick, and the answer
                             // replaces the list instead of being appended to it.
                             page = 1;
                             getData(mHeadView.btnLeft.getText().toString(), page);
                         } else if (city != null) {
                             mHeadView.btnLeft.setText(city.getName());
                             page = 1;
                             getData(mHeadView.btnLeft.getText().toString().replace("市", ""), page);
                         } else if (province != null) {
                             mHeadView.btnLeft.setText(province.getName());
                             page = 1;
                             getData(mHeadView.btnLeft.getText().toString().replace("省", ""), page);
                         }
                     }
                 }
        );

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        String json = Tools.parseFile("image.json");
        List<String> image_url = JSON.parseArray(json, String.class);
        dataAdapter = new DataAdapter(image_url);
        recycler.setAdapter(dataAdapter);
        // The first load uses the default place at page 1, which also raises pick to 1.
        getData();
        // Pull-to-refresh is off, so a new list starts only from a pick.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Both suffixes are stripped because the button may hold a name from any level; a
                // county name loses these characters too if it contains them.
                getData(mHeadView.btnLeft.getText().toString().replace("省", "").
                        replace("市", ""), page);
                // The footer closes after 1500 ms whether or not the request has answered.
                smartRefresh.finishLoadMore(1500);
            }
        });
        dataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DataBean.ResultDTO.ListDTO listDTO = dataAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), DetailsActivity.class);
                intent.putExtra("data", listDTO);
                startActivity(intent);
            }
        });

    }


    /**
     * Asks for the default city at the current page; it is called only from initView, while page
     * is 1.
     */
    private void getData() {
        getData("北京", page);
    }

    /**
     * Each page-1 request raises pick, and the callbacks keep that value in at, so an answer is
     * shown only if no newer page-1 request has started since. Example: place A asks for page 1
     * with at = 2, then place B with at = 3; when A's answer arrives, 2 != 3 and it is dropped.
     * Load-more keeps the current pick, so its pages still apply.
     */
    private void getData(String city, int page) {
        if (page == 1) {
            pick++;
        }
        int at = pick;
        String url = "https://apis.tianapi.com/scenic/index?key=YOUR_TIANAPI_KEY&page=" + page + "&num=15" +
                (TextUtils.isEmpty(city) ? "" : ("&city=" + city));
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getActivity is null once the fragment is detached; the failure is then dropped
                // without touching page.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("网络请求失败");
                        pageFailed(at, page);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body returns without changing the list or the page counter.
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
                if (data.getCode() == 200) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked on the UI thread, where pick is also changed, so the
                            // comparison sees the latest pick.
                            if (at != pick) {
                                return;
                            }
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
                            // Passing both at and page lets pageFailed ignore failures from an
                            // earlier place or an earlier page.
                            pageFailed(at, page);
                        }
                    });
                }

            }
        });
    }

    /**
     * A page that did not come is asked for again by the next load-more.
     */
    private void pageFailed(int at, int page) {
        // Example: for the current place, page 3 fails; at matches pick and the field is 3, so it
        // goes back to 2. A failure that arrives after a new pick has reset page to 1 has a stale
        // at and changes nothing.
        if (at == pick && this.page == page) {
            this.page--;
        }
    }


}
