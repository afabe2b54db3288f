/*
 * Base for the app's activities. onCreate tracks the activity in LynActivityManager, makes the
 * status bar transparent with dark icons, registers with EventBus and builds a LoadingPage. When
 * the LoadingPage calls init, it sets the content view, configures the header and then calls the
 * subclass initView, so views exist only from that point. Navigation helpers share one
 * repeat-click guard and slide transitions. onDestroy reverses both registrations, and
 * getResources pins the font scale to 1.0.
 */
package com.talravex.lyapp.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.talravex.lyapp.R;
import com.talravex.lyapp.util.BarUtils;
import com.talravex.lyapp.view.HeaderView;
import com.talravex.lyapp.view.LoadingPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";

    /**
     * Assigned in initHead, so it stays null until the LoadingPage's init callback has run.
     */
    protected HeaderView mHeadView;
    protected LoadingPage mLoadingPage;
    /**
     * Time of the last navigation attempt, shared by openActivity and openActivityResult.
     */
    private long clickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed here and popped in onDestroy, so the manager's stack mirrors the live activities.
        LynActivityManager.getScreenManager().pushActivity(this);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        View.inflate(this, initContentView(), null);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLoadingPage = new LoadingPage(this) {
            @Override
            protected void init(View loadSuccess) {
                // The LoadingPage passed in becomes the content view, so the header and the
                // success view sit inside it.
                setContentView(loadSuccess);
                initHead((LoadingPage) loadSuccess);
                initView();
            }

            @Override
            public View createSuccessView() {
                return View.inflate(BaseActivity.this, initContentView(), null);
            }
        };


    }

    /**
     * Shows or hides the header according to isShowTitle, sets its title and routes the left
     * button to onLeftClick, which subclasses may override.
     */
    private void initHead(LoadingPage loadingPage) {
        mHeadView = loadingPage.getHeaderView();
        loadingPage.showHead(isShowTitle());
        mHeadView.setTitle(titleName());
        mHeadView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });

    }

    public void onLeftClick() {
        finish();
    }

    protected abstract String titleName();

    /***
     * init content  view in subclass
     */
    protected abstract int initContentView();

    /***
     * init data in subclass
     */
    protected abstract void initView();

    public boolean isShowTitle() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the activity on top of the manager's stack each time an activity resumes.
        Log.d(TAG, "onCreate: " + LynActivityManager.getScreenManager().currentActivity().getClass().getSimpleName());
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /***
     *
     * @param black true,文字、图标是深色，方便看清 ；false ,文字、图标是白色，方便看清
     */
    public void setStatusTextColor(boolean black) {
        // The light status bar flag exists only from API 23, so older devices are left unchanged.
        // Each setSystemUiVisibility call replaces the previous flags, so the branch below
        // determines the final state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (black) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

    }

    /**
     * Finishes every activity the manager tracks.
     */
    public void finishBase() {
        LynActivityManager.getScreenManager().removeAllActivity();
    }

    /***
     * 关闭除指定class之外的所有Activity
     *
     * @param cla class
     */
    public void finishAll(Class cla) {
        LynActivityManager.getScreenManager().popAllActivityExceptOne(cla);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sticky events are also delivered when a subscriber registers. An event is removed only when
     * the subclass returns true, so returning false leaves it for later subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean busBean) {
        if (onEventBus(busBean)) {
            EventBus.getDefault().removeStickyEvent(busBean);
        }

    }

    public abstract boolean onEventBus(BaseEventBean busBean);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LynActivityManager.getScreenManager().popActivity(this);
    }

    @Override
    public void finish() {
        // The exit transition and keyboard hiding are applied on every finish, including from
        // onLeftClick.
        super.finish();
        hideKeyboard();
        overridePendingTransition(R.anim.slide_in_stay, R.anim.slide_to_left);
    }

    /**
     * open new activity
     */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * @param cls    class
     * @param bundle Bundle
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        if (!isRepeatClick()) {
            Intent intent = new Intent(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_to_right, R.anim.slide_out_stay);
        }
    }

    public void openActivityResult(Class<?> cls) {
        openActivityResult(cls, null);
    }

    public void openActivityResult(Class<?> cls, Bundle bundle) {
        openActivityResult(cls, bundle, 0);
    }

    /**
     * The two shorter overloads pass a null bundle and request code 0.
     */
    public void openActivityResult(Class<?> cls, Bundle bundle, int requestCode) {
        if (!isRepeatClick()) {
            Intent intent = new Intent(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, requestCode);
            overridePendingTransition(R.anim.slide_to_right, R.anim.slide_out_stay);
        }
    }

    /**
     * The timestamp is updated even on a blocked call. With taps at 0, 600 and 1500 ms, the second
     * is blocked at 600 ms, and the third is also blocked because it comes only 900 ms after the
     * second.
     */
    private boolean isRepeatClick() {
        if (System.currentTimeMillis() - clickTime < 1000) {
            clickTime = System.currentTimeMillis();
            return true;
        }
        clickTime = System.currentTimeMillis();
        return false;
    }

    /***
     * 解决字体过大问题
     */
    @Override
    public Resources getResources() {
        // Resets any system font scale, such as 1.3, back to 1.0, so the layouts keep their
        // designed text size whatever the device setting.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;

    }

}
