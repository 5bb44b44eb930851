/*
 * Builds a request body as a JSON string: a header object with code and source, and a data object
 * holding the caller's parameters.
 */
package com.solsarel.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Map;

public class HttpTools {

    /**
     * 请求报文：{"header":{"code":功能码,"source":来源},"data":{参数}}，空值保留
     */
    public static String getRequestJson(Map<String, Object> params, String code, String source) {
        JSONObject header = new JSONObject();
        header.put("code", code);
        header.put("source", source);
        // The true flag makes the object keep insertion order, so header is written before data.
        JSONObject json = new JSONObject(true);
        json.put("header", header);
        json.put("data", params);
        return JSON.toJSONString(json, SerializerFeature.WriteMapNullValue);
    }
}
