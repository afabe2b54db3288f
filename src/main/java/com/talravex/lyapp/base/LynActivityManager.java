/*
 * Single shared instance that tracks activities in a stack; the top is the most recent push, and
 * the two bulk methods finish tracked activities.
 */
package com.talravex.lyapp.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的 Activity 栈
 */
public class LynActivityManager {
    private static final LynActivityManager instance = new LynActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static LynActivityManager getScreenManager() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        // Removes the activity wherever it sits in the stack, not only from the top; an untracked
        // activity is ignored.
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * 关闭所有 Activity
     */
    public void removeAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 关闭除 cls 之外的所有 Activity
     */
    public void popAllActivityExceptOne(Class cls) {
        // A copy is iterated because the loop removes from the stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match: subclasses of cls are finished too, and every instance of cls is
            // kept.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
