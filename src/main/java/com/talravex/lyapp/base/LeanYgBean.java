/*
 * Plain holder for a boolean flag and a URL string with getters and setters; they start as false
 * and null.
 */
package com.talravex.lyapp.base;

/**
 * 活动配置: openFlag 为 true 时打开 url
 */
public class LeanYgBean {
    private boolean openFlag;
    private String url;

    public boolean getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
