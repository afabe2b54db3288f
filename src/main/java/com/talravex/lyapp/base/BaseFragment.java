/*
 * Fragment counterpart to BaseActivity. It registers with EventBus in onCreate and returns a
 * LoadingPage from onCreateView. When the LoadingPage calls init, it configures the header and
 * passes the view to the subclass initView. The header is hidden and the title empty by default.
 * Navigation is guarded by a 700 ms repeat-click window, and onDestroy unregisters from EventBus.
 */
package com.talravex.lyapp.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.talravex.lyapp.R;
import com.talravex.lyapp.view.HeaderView;
import com.talravex.lyapp.view.LoadingPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    protected HeaderView mHeadView;
    protected LoadingPage mLoadingPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new LoadingPage is created on each onCreateView, so mLoadingPage always refers to the
        // view of the current view lifecycle.
        mLoadingPage = new LoadingPage(getActivity()) {
            @Override
            protected void init(View loadSuccess) {
                // No setContentView call is needed here, because the LoadingPage is already the
                // fragment's root view returned below.
                initHead((LoadingPage) loadSuccess);
                initView(loadSuccess);
            }

            @Override
            public View createSuccessView() {
                return View.inflate(getContext(), initContentView(), null);
            }

        };

        return mLoadingPage;
    }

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
        // Closes the host activity, not only this fragment.
        getActivity().finish();
    }

    public void setStatusTextColor(boolean black) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (black) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

    }

    protected String titleName() {
        return "";
    }

    protected abstract int initContentView();

    protected abstract void initView(View view);

    /**
     * Defaults to false, unlike BaseActivity, so fragments show a header only when they opt in.
     */
    public boolean isShowTitle() {
        return false;
    }

    /**
     * Same contract as the activity: a sticky event is removed only when the subclass returns
     * true.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBean busBean) {
        if (onEventBus(busBean)) {
            EventBus.getDefault().removeStickyEvent(busBean);
        }
    }

    public abstract boolean onEventBus(BaseEventBean busBean);

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
            Intent intent = new Intent(getActivity(), cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_to_right, R.anim.slide_out_stay);
        }
    }

    private long clickTime = 0;

    /**
     * This window is 700 ms, shorter than the activity's 1000 ms. With taps at 0 and 500 ms the
     * second is blocked, and the timestamp moves to 500 ms.
     */
    public boolean isRepeatClick() {
        if (System.currentTimeMillis() - clickTime < 700) {
            clickTime = System.currentTimeMillis();
            return true;
        }
        clickTime = System.currentTimeMillis();
        return false;
    }
    /**
     * Finishes every activity tracked by LynActivityManager.
     */
    public void finishBase() {
        LynActivityManager.getScreenManager().removeAllActivity();
    }

}
