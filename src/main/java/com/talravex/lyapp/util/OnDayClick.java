/*
 * Callback that receives the clicked position and its date string.
 */
package com.talravex.lyapp.util;

public interface OnDayClick {
    //返回当前点击的位置和日期
    public void dayClick(int position, String date);

}
