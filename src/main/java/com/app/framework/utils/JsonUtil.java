/*
 * Serializes any object with a new Gson on each call; a Map becomes a JSON object and a List
 * becomes a JSON array.
 */
package com.app.framework.utils;

import com.google.gson.Gson;

/**
 * json 转换。
 */
public class JsonUtil {

    /**
     * 把对象（例如参数map）转成json字符串。
     */
    public static String object2JsonArrayString(Object object) {
        return new Gson().toJson(object);
    }
}
