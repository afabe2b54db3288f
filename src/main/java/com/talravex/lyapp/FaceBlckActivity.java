/*
 * Collects feedback text: the submit button shows a prompt toast when the field is blank,
 * otherwise shows a thank-you toast and finishes the screen.
 */
package com.talravex.lyapp;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talravex.lyapp.base.BaseActivity;
import com.talravex.lyapp.base.BaseEventBean;
import com.talravex.lyapp.util.ToastUtil;

/***
 * 意见反馈
 */
public class FaceBlckActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_face_blck;
    }

    @Override
    protected String titleName() {
        return "意见反馈";
    }

    @Override
    protected void initView() {
        final EditText etContent = findViewById(R.id.etContent);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces or newlines counts as empty, so "   "
                // is refused and the screen stays open.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.toastLongMessage("请输入反馈内容");
                    return;
                }
                ToastUtil.toastLongMessage("感谢您的反馈");
                finish();
            }
        });
    }

    @Override
    public boolean onEventBus(BaseEventBean event) {
        return false;
    }
}
