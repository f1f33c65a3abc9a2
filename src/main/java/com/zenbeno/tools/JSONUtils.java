package com.zenbeno.tools;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text to objects and back, for the models that screens hand each other in extras and
 * preferences.
 */
public class JSONUtils {
    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T stringToObject(String json, Class<T> clazz) {
        // Malformed text makes fastjson throw its JSONException, which is not caught here.
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> stringToArrayList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
