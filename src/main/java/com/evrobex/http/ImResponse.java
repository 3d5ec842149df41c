/*
 * Parses JSON text with Gson into BaseInfo subclasses without checking status codes or showing any
 * message.
 */
package com.evrobex.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.evrobex.http.model.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class ImResponse {

    /**
     * Throws if the text is not a JSON object, and returns null when the object has no member with
     * that name.
     */
    public static JsonArray getJsonArray(String json, String name) {
        //解析类
        JsonParser jsonParser = new JsonParser();
        //将JSON的String 转成一个JsonArray对象
        return jsonParser.parse(json).getAsJsonObject().getAsJsonArray(name);
    }

    /**
     * Each array element is deserialized as the given subclass, in array order. For example,
     * {"list":[{},{}]} with name "list" gives a list of two objects.
     */
    public static List<BaseInfo> getBaseInfos(String json, String name, Class<? extends BaseInfo> t) {
        JsonArray jsonArray = getJsonArray(json, name);

        Gson gson = new Gson();
        List<BaseInfo> baseInfos = new ArrayList<BaseInfo>();

        for (int i = 0; i < jsonArray.size(); i++) {
            JsonElement obj = jsonArray.get(i);
            BaseInfo baseInfo = gson.fromJson(obj, t);
            baseInfos.add(baseInfo);
        }
        return baseInfos;
    }

    /**
     * Unlike Response.getResult, this does not react to error codes.
     */
    public static BaseInfo getResult(Context context, String json, Class<? extends BaseInfo> t) throws Exception {

        Gson gson = new Gson();
        return gson.fromJson(json, t);
    }
}
