/*
 * Header bar built on Toolbar that inflates the headview layout into itself, binds the children to
 * public fields, and sizes the top strip to the status-bar height so the header content sits below
 * it. Setters then change the title, the left button and two right-hand buttons (text, colour,
 * compound icons, backgrounds) and show or hide the status strip, background container and bottom
 * view. Construction order matters: inflation must come before bindView, and initStatus needs
 * viewTop already bound.
 */
package com.talravex.lyapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.talravex.lyapp.R;
import com.talravex.lyapp.util.OtherHelp;

public class HeaderView extends Toolbar {

    /**
     * Exposed layout ids. RIGHT is the view_right container, which is what bindOnclickListener
     * listens on, not the btn_right text itself.
     */
    public static @IdRes
    int HEAD = R.id.personal_my_about_rela;
    public static @IdRes
    int LEFT = R.id.btn_left;
    public static @IdRes
    int TITLE = R.id.title;
    public static @IdRes
    int RIGHT = R.id.view_right;

    private Context mContext;
    public TextView btnLeft;
    public TextView title;
    public TextView btnRight;
    public TextView btnRightSecond;
    public View viewRight;
    public View viewRightSecond;
    public View viewTop;
    public View viewBottom;
    public RelativeLayout personalMyAboutRela;

    public interface OnClick {
        void onRightClick();
    }

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and bound however the view is
     * created, from code or from XML.
     */
    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);

    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own field
     * initialisers have been applied.
     */
    protected void init(Context context) {
        View rootView = inflate(mContext, R.layout.headview, this);
        bindView(rootView);
        initStatus();
    }

    private void initStatus() {
        // The cast requires viewTop's parent in headview to be a LinearLayout; any other parent
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        params.height = OtherHelp.getStaticStatusBarHeight(mContext);
        viewTop.setLayoutParams(params);
        // Removes Toolbar's default start and end content insets so the inflated layout spans the
        // full width.
        setContentInsetsRelative(0, 0);
    }

    private void bindView(View rootView) {
        btnLeft = rootView.findViewById(R.id.btn_left);
        title = rootView.findViewById(R.id.title);
        btnRight = rootView.findViewById(R.id.btn_right);
        btnRightSecond = rootView.findViewById(R.id.btn_right_second);
        viewRight = rootView.findViewById(R.id.view_right);
        viewRightSecond = rootView.findViewById(R.id.view_right_second);
        viewTop = rootView.findViewById(R.id.view_top);
        viewBottom = rootView.findViewById(R.id.view_bottom);
        personalMyAboutRela = rootView.findViewById(R.id.personal_my_about_rela);
    }

    /**
     * Listens on the whole right container. Each call replaces the previous listener, and a null
     * argument fails with NullPointerException only when the area is clicked.
     */
    public void bindOnclickListener(OnClick onClickListener) {
        viewRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onRightClick();
            }
        });
    }

    /**
     * Null and empty input both clear the title to an empty string.
     */
    public void setTitle(String titleStr) {
        if (TextUtils.isEmpty(titleStr)) {
            title.setText("");
        } else {
            title.setText(titleStr);
        }
    }

    /**
     * Takes a colour value, unlike setLeftColor and setRightColor, which take colour resource ids
     * and resolve them.
     */
    public void setTitleColor(int colorId) {
        title.setTextColor(colorId);
    }

    public void setLeftIconVisibility(int visibility) {
        btnLeft.setVisibility(visibility);
    }

    public void setLeftIcon(int iconId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, iconId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        // Puts the icon at the left of the button's text and clears any other compound drawables.
        btnLeft.setCompoundDrawables(drawable, null, null, null);
    }

    public void setLeftText(String text) {
        if (null != text) {
            // Two leading spaces separate the text from the left icon. A null value leaves the
            // current text unchanged.
            btnLeft.setText("  " + text);
        }
    }

    public void setLeftColor(int colorId) {
        btnLeft.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * A resId of 0 clears every compound drawable on btnRight, including a left icon set by
     * setRightLeftIcon.
     */
    public void setRightIcon(int resId) {
        if (resId == 0) {
            btnRight.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            btnRight.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setRightLeftIcon(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        // Each icon setter replaces all four drawables, so a left icon and a right icon cannot be
        // shown on the button at once.
        btnRight.setCompoundDrawables(drawable, null, null, null);
    }

    public void setRightBackground(int resId) {
        viewRight.setBackgroundResource(resId);
    }

    public void setRightText(String text) {
        if (null != text) {
            // Adds a trailing space. A null value keeps the old text.
            btnRight.setText(text + " ");
        }
    }

    public void setRightColor(int colorId) {
        btnRight.setTextColor(mContext.getResources().getColor(colorId));
    }

    public void setRightSize(int sp) {
        // The int widens to TextView.setTextSize(float), which reads the value as sp.
        btnRight.setTextSize(sp);
    }

    /**
     * The second right button follows the same rules as the first, including clearing on 0.
     */
    public void setRightIconSecond(int resId) {
        if (resId == 0) {
            btnRightSecond.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            btnRightSecond.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setRightLeftIconSecond(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        btnRightSecond.setCompoundDrawables(drawable, null, null, null);
    }

    public void setRightBackgroundSecond(int resId) {
        viewRightSecond.setBackgroundResource(resId);
    }

    public void setRightTextSecond(String text) {
        if (null != text) {
            btnRightSecond.setText(text + " ");
        }
    }

    public void setRightColorSecond(int colorId) {
        btnRightSecond.setTextColor(mContext.getResources().getColor(colorId));
    }

    public void setRightSizeSecond(int sp) {
        btnRightSecond.setTextSize(sp);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values. At density
        // 2.0, 10dp gives 20.5, which truncates to 20; at density 1.5, 3dp gives 5.0, which stays
        // 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setLeftClick(OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }
    public void setViewBottomVisibility(boolean isVisibily){
        // GONE also removes the space the view takes, not just its drawing.
        viewBottom.setVisibility(isVisibily?View.VISIBLE:View.GONE);
    }

    /**
     * 设置头部状栏背景色
     */
    public void setStatusColor(int resId){
        viewTop.setBackgroundResource(resId);
    }

    public void showHead(boolean isShow,boolean isShowBackground){
        // The first flag toggles the status-bar strip and the second toggles the background
        // container, independently.
        viewTop.setVisibility(isShow?View.VISIBLE:View.GONE);
        personalMyAboutRela.setVisibility(isShowBackground?View.VISIBLE:View.GONE);
    }

    public void showBackground(int resId){
        personalMyAboutRela.setBackgroundResource(resId);
    }
}
