/*
 * Shows a full-screen splash and, one second after the view is set up, runs a two-step config
 * lookup before moving on. getConfig queries the primary endpoint; if the call fails, the body is
 * empty, parsing fails or getOpenFlag() is false, it falls back to getMockConfig on the second
 * endpoint. If either fetch yields an open flag, openBrowser hands the returned URL to another app
 * and the splash closes. If the fallback also fails, a delayed REFRESH message reaches the
 * main-thread handler, which shows the privacy dialog or goes straight to MainActivity when
 * consent is already stored. The leanYgBean field is written on OkHttp's callback thread and read
 * later inside runOnUiThread.
 */
package com.talravex.lyapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.talravex.lyapp.base.BaseActivity;
import com.talravex.lyapp.base.BaseEventBean;
import com.talravex.lyapp.base.Constant;
import com.talravex.lyapp.base.LeanYgBean;
import com.talravex.lyapp.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/***
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Last parsed config; each fetch overwrites it on the callback thread before the UI runnable
     * reads it, and it is set to null on a parse error so the check falls through to the next
     * step.
     */
    private LeanYgBean leanYgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initContentView() {
        // initContentView is called from BaseActivity.onCreate, so the fullscreen flag is set
        // while the activity is being created.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected String titleName() {
        // No title is needed because isShowTitle returns false, which hides the header.
        return null;
    }

    /**
     * The 1000 ms delay keeps the splash on screen for at least one second; the no-argument
     * Handler binds to the looper of the calling thread, which is the main thread here.
     */
    @Override
    protected void initView() {
        //1s后执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getConfig();
            }
        }, 1000);
    }

    /**
     * First config step; every way it can fail or decline ends in getMockConfig, and only a parsed
     * bean with the open flag set leaves the splash directly.
     */
    public void getConfig() {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constant.url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                //主线程更新UI
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //请求失败
                        getMockConfig();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                // The body is read once into a string; the rest of the callback works only on this
                // copy.
                String s = response.body().string();
                if (TextUtils.isEmpty(s)) {
                    // Called straight from the callback thread because getMockConfig only enqueues
                    // another request and touches no views.
                    getMockConfig();
                } else {
                    try {
                        // Catching JSONException turns malformed text into a null bean, which the
                        // UI check below routes to the fallback instead of letting the callback
                        // thread throw.
                        leanYgBean = JSON.parseObject(s, LeanYgBean.class);
                    } catch (JSONException e) {
                        leanYgBean = null;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both a successful parse and a true open flag are required; any other
                            // result moves on to the fallback endpoint.
                            if (leanYgBean != null && leanYgBean.getOpenFlag()) {
                                openBrowser(leanYgBean.getUrl());
                            } else {
                                getMockConfig();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fallback step; every failure here posts REFRESH instead of retrying. A network failure waits
     * 1000 ms, while an empty body, unparsable JSON or a false flag waits 1500 ms.
     */
    public void getMockConfig() {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constant.urlMock)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                //主线程更新UI
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //请求失败
                        Message message = handler.obtainMessage(Constant.REFRESH);
                        handler.sendMessageDelayed(message, 1000);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String s = response.body().string();
                if (TextUtils.isEmpty(s)) {
                    // Sending a Handler message from the OkHttp thread is allowed; it is delivered
                    // on the handler's looper, so showPrivacyPolicyDialog still runs on the main
                    // thread.
                    Message message = handler.obtainMessage(Constant.REFRESH);
                    handler.sendMessageDelayed(message, 1500);
                    return;
                }
                try {
                    leanYgBean = JSON.parseObject(s, LeanYgBean.class);
                } catch (JSONException e) {
                    leanYgBean = null;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (leanYgBean != null && leanYgBean.getOpenFlag()) {
                            openBrowser(leanYgBean.getUrl());
                        } else {
                            Message message = handler.obtainMessage(Constant.REFRESH);
                            handler.sendMessageDelayed(message, 1500);
                        }
                    }
                });
            }
        });

    }

    /**
     * Fires an implicit VIEW intent so whichever app handles the URI opens it, then finishes the
     * splash so Back does not return to it.
     */
    public void openBrowser(String openUrl) {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(openUrl);
        intent.setData(content_url);
        startActivity(intent);
        //关闭当前页面
        finish();
    }

    /**
     * Created during field initialisation on the main thread, so every message is handled there.
     * REFRESH leads to the consent check and dialog, and ADDRESS stores consent and opens
     * MainActivity directly.
     */
    final Handler handler = new Handler() {//主线程创建
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case Constant.REFRESH:
                    showPrivacyPolicyDialog();
                    break;
                case Constant.ADDRESS:
                    SPUtils.getInstance().setFirst(true);
                    openActivity(MainActivity.class);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public boolean onEventBus(BaseEventBean event) {
        return false;
    }

    /**
     * When consent is already stored, the dialog is skipped and MainActivity opens at once.
     * Otherwise a dialog is built that cannot be cancelled, so the user must press one of its two
     * buttons.
     */
    public void showPrivacyPolicyDialog() {
        if (SPUtils.getInstance().isFirst()) {
            openActivity(MainActivity.class);
            finish();
            return;
        }
        View contentView = View.inflate(this, R.layout.agreement_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setCancelable(false);
        builder.setTitle("用户隐私政策");
        builder.setView(contentView);
        TextView agreement_tv = contentView.findViewById(R.id.agreement_tv);
        TextView privacy_tv = contentView.findViewById(R.id.privacy_tv);
        agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A non-empty type extra makes WebViewActivity title itself as the user agreement;
                // the privacy link below sends no extra and gets the privacy title.
                bundle.putString("type", "1");
                openActivity(WebViewActivity.class, bundle);
            }
        });
        privacy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(WebViewActivity.class);
            }
        });
        builder.setNegativeButton(Html.fromHtml("<font color='#999999'>不同意</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining closes every activity tracked by LynActivityManager, not just the
                // splash.
                finishBase();
            }
        });
        builder.setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores consent so the next launch takes the early branch at the top of this
                // method.
                SPUtils.getInstance().setFirst(true);
                openActivity(MainActivity.class);
                finish();
            }
        });
        // The message can arrive up to 1.5 s after scheduling, so the dialog is not shown if the
        // activity is already finishing and has no live window.
        if (isFinishing()) {
            return;
        }
        builder.show();

    }

}
