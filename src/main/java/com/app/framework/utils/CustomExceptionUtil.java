/*
 * A checked exception, so callers must catch or declare it; it adds nothing beyond the message.
 */
package com.app.framework.utils;

/**
 * 框架内自定义的受检异常，message 说明原因。
 */
public class CustomExceptionUtil extends Exception {

    public CustomExceptionUtil(String message) {
        super(message);
    }
}
