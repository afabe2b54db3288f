/*
 * Shows a modal message with one or two text buttons and an optional title, building its views in
 * onCreate from strings, colours and a title stored beforehand. The constructor used decides which
 * callback hears the buttons: OnClick is told only of the right button, while OnOkCancelClick is
 * told of both. Setters must run before the dialog is first created, because onCreate copies the
 * fields into the views once and later changes are not applied.
 */
package com.talravex.lyapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talravex.lyapp.R;

public class AlertDialog extends Dialog {
    private String cancelString;
    private Context context;
    private String contentString;
    private String okString;
    private OnClick onClick;
    private OnOkCancelClick onOkCancelClick;
    /**
     * -1 means keep the layout's colour. Because opaque white (0xFFFFFFFF) is also -1 as an int,
     * passing white leaves the layout colour in place.
     */
    private int leftTextColor = -1;
    private int rightTextColor = -1;
    private String titleString;

    public interface OnClick {
        void onClick();
    }

    public interface OnOkCancelClick {
        void onLeftClick();

        void onRightClick();
    }

    public AlertDialog(Context context, String cancelString, String okString, String contentString, OnClick onClick) {
        super(context, R.style.FullScreenDialogStyle);
        this.cancelString = cancelString;
        this.okString = okString;
        this.contentString = contentString;
        this.onClick = onClick;
        this.context = context;
    }

    public AlertDialog(Context context, String cancelString, String okString, String contentString, OnOkCancelClick onOkCancelClick) {
        super(context, R.style.FullScreenDialogStyle);
        this.cancelString = cancelString;
        this.okString = okString;
        this.contentString = contentString;
        this.onOkCancelClick = onOkCancelClick;
        this.context = context;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments; the text goes to the layout's
     * tvTitle rather than the window title, and only if set before onCreate.
     */
    public void setTitle(String title) {
        this.titleString = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        dialogWindow.setAttributes(lp);
        setContentView(R.layout.layout_alert_dialog);
        // With cancel disabled, neither the back key nor a touch outside closes the dialog, so
        // only the two buttons dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Replaces the screen-size height set above with wrap content, so the dialog spans the
        // full width but is only as tall as its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvContent = findViewById(R.id.tvContent);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvOK = findViewById(R.id.tvOK);
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (rightTextColor != -1) {
            tvOK.setTextColor(rightTextColor);
        }
        if (leftTextColor != -1) {
            tvCancel.setTextColor(leftTextColor);
        }
        // A null or empty cancel string hides the left button, giving a single-button dialog.
        if (TextUtils.isEmpty(cancelString)) {
            tvCancel.setVisibility(View.GONE);
        }
        // The title view is made visible only for non-empty text; otherwise it keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(titleString)){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleString);
        }
        tvCancel.setText(cancelString);
        tvContent.setText(contentString);
        tvOK.setText(okString);
        // Dismisses before the callback runs. A dialog built with OnClick gets no notice of this
        // button.
        tvCancel.setOnClickListener((v) -> {
            dismiss();
            if (onOkCancelClick != null) {
                onOkCancelClick.onLeftClick();
            }
        });
        // Runs whichever callback was supplied, then dismisses, so the callback runs while the
        // dialog is still showing.
        tvOK.setOnClickListener((v) -> {
            if (onClick != null) {
                onClick.onClick();
            }
            if (onOkCancelClick != null) {
                onOkCancelClick.onRightClick();
            }
            dismiss();
        });
    }
}
