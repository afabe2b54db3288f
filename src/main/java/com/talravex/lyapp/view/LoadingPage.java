/*
 * Abstract page that stacks a HeaderView above a full-size FrameLayout, puts the subclass's
 * createSuccessView result into that frame, then hands itself to init. This setup runs inside
 * every constructor, so both abstract methods are called before the subclass constructor body and
 * field initialisers run, and they must not depend on the subclass's own fields.
 */
package com.talravex.lyapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public  abstract class LoadingPage extends LinearLayout {


    private View successView;

    private HeaderView headerView;
    /**
     * 内容容器
     */

    private FrameLayout flContent;


    public LoadingPage(Context context, AttributeSet attrs, int   defStyleAttr) {

        super(context, attrs,  defStyleAttr);

        // 初始化布局
        initLoadingPage();

    }



    public LoadingPage(Context context, AttributeSet attrs) {

        super(context, attrs);

        // 初始化布局
        initLoadingPage();
    }



    public LoadingPage(Context context) {

        super(context);

        // 初始化布局
        initLoadingPage();
    }



    /**
     * 初始化布局
     */
    private void initLoadingPage() {

        setOrientation(VERTICAL);

        headerView=new HeaderView(getContext());
        addView(headerView);
        // 创建内容布局
        flContent = new FrameLayout(getContext());

        // One MATCH_PARENT params object serves both the frame and the content view; the frame
        // fills the height left below the header.
        LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(flContent,lp);

        // 决定加载页面显示

        if (successView == null) {

            successView = createSuccessView();

        }



        // A null from createSuccessView throws IllegalArgumentException, which aborts construction
        // of the page.
        if (successView == null) {

            throw new IllegalArgumentException(

                    "The method createSuccessView() can not return null!");

        }



        // 添加到内容布局里面

        flContent.addView(successView, lp);

        // Runs after the content view is attached, so the subclass can find views in the page it
        // receives.
        init(LoadingPage.this);
    }



    protected abstract void init(View view);



    /**
     * 由子类去实现具体的对象, 在successview里完成
     *
     */
    public abstract View createSuccessView();

    public HeaderView getHeaderView(){
        return headerView;
    }

    public void showHead(boolean isShow){
        // Toggles the status strip and the header background together with a single flag.
        headerView.showHead(isShow,isShow);
    }
}
