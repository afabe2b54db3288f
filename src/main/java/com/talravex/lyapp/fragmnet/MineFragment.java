/*
 * Shows the profile screen: a switch tied to a stored flag, a round logo, and three rows that open
 * other screens. initView loads the switch from LocalDataUtils before attaching its listener, then
 * saves each later change back. Row clicks arrive in onViewClick, wired by
 * MineFragment_ViewBinding.
 */
package com.talravex.lyapp.fragmnet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talravex.lyapp.FaceBlckActivity;
import com.talravex.lyapp.R;
import com.talravex.lyapp.WebViewActivity;
import com.talravex.lyapp.base.BaseEventBean;
import com.talravex.lyapp.base.BaseFragment;
import com.talravex.lyapp.util.DisplayUtils;
import com.talravex.lyapp.util.GlideUtils;
import com.talravex.lyapp.util.LocalDataUtils;
import com.talravex.lyapp.util.ToastUtil;

public class MineFragment extends BaseFragment {


    @BindView(R.id.btnSwitch)
    Switch btnSwitch;
    @BindView(R.id.imageHead)
    ImageView imageHead;

    @Override
    protected int initContentView() {
        return R.layout.fragment_me;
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
    protected String titleName() {
        return "关于我";
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        mHeadView.btnLeft.setBackground(null);
            // The state is set before the listener is attached, so loading it neither shows the
            // toast nor writes the flag back.
            btnSwitch.setChecked(LocalDataUtils.getGeTui());
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ToastUtil.toastLongMessage("操作成功!");
                LocalDataUtils.putGeTui(isChecked);
            }
        });
        // Draws the logo resource as a circle into imageHead; 40dp is converted to pixels first.
        GlideUtils.loadImageCircularResource(getContext(), R.mipmap.logo, imageHead, DisplayUtils.dp2px(40));
    }


    @OnClick({R.id.llPrivate, R.id.tvFace, R.id.llUser})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llPrivate:
                openActivity(WebViewActivity.class);
                break;
            case R.id.llUser:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // Opens the same activity as llPrivate, differing only in the extra "type" set to
                // the String "1", not an int.
                openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tvFace:
                // Starts the activity with a plain Intent rather than openActivity, and with no
                // extras.
                startActivity(new Intent(getContext(), FaceBlckActivity.class));
                break;
        }
    }


}
