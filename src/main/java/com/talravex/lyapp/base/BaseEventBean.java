/*
 * Payload posted through EventBus to the onEvent subscribers: an int code with optional typed
 * data.
 */
package com.talravex.lyapp.base;

import java.io.Serializable;

public class BaseEventBean<T> implements Serializable {
    public int code;
    public T data;

    public BaseEventBean(int code) {
        this.code = code;
    }

    public BaseEventBean(int code, T data) {
        this.code = code;
        this.data = data;
    }

}
