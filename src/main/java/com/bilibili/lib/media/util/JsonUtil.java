/*
 * Converts between org.json values and JsonSerializable beans. Objects are built by reflection and
 * filled through fromJsonObject, beans are serialized through toJsonObject, and the list and map
 * helpers apply these conversions to each element. Every method maps null input to null output
 * rather than to an empty container.
 */
package com.bilibili.lib.media.util;

import androidx.annotation.Nullable;

import app.core.JsonSerializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于json对象和JsonResource对象之间的相互转换
 * 若是JsonResource的list或者map对象，专门提供了相应的转换方法
 *
 */
public class JsonUtil {

    /**
     * Each array entry must be a JSON object, otherwise getJSONObject throws. Each entry is
     * converted with jsonObject2Object using clz, so clz must produce a T, and the order of the
     * array is kept.
     */
    public static <T extends JsonSerializable> ArrayList<T> jsonArray2List(JSONArray array, Class<?> clz) throws JSONException {
        ArrayList<T> list = null;
        if(array != null){
            list = new ArrayList<>(array.length());
            for(int i = 0; i < array.length(); i++){
                list.add(jsonObject2Object(array.getJSONObject(i), clz));
            }
        }
        return list;
    }

    /**
     * Values are stored under an unchecked cast, so a wrong T only fails where the caller reads a
     * value. Nested objects and arrays stay as org.json types.
     */
    public static <T> Map<String, T> jsonObject2Map(@Nullable JSONObject jsonObject) throws JSONException {
        Map<String, T> map = null;
        if(jsonObject != null){
            map = new HashMap<>(jsonObject.length());
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                map.put(key, (T) jsonObject.opt(key));
            }
        }
        return map;
    }

    /**
     * 此处采用了泛型方法
     */
    public static <T extends JsonSerializable> T jsonObject2Object(JSONObject jsonObject, Class<?> clz) throws JSONException {
        // clz needs an accessible no-argument constructor. Any exception raised while creating or
        // filling the bean is replaced by a JSONException with a fixed message, and the original
        // cause is dropped.
        T t = null;
        if(jsonObject != null){
            try {
                t = (T)clz.newInstance();
                t.fromJsonObject(jsonObject);
            } catch (Exception e) {
                throw new JSONException("instance object error");
            }
        }
        return t;
    }

    /**
     * Each element is serialized through object2JsonObject in list order.
     */
    public static JSONArray list2JsonArray(List<? extends JsonSerializable> list) throws JSONException{
        JSONArray array = null;
        if(list != null){
            array = new JSONArray();
            for(JsonSerializable bean : list){
                array.put(object2JsonObject(bean));
            }
        }
        return array;
    }

    public static JSONObject map2JsonObject(Map<String, ?> map) throws JSONException{
        JSONObject jsonObject = null;
        if(map != null){
            jsonObject = new JSONObject();
            Set<String> keys = map.keySet();
            for(String key : keys){
                jsonObject.put(key, map.get(key));
            }
        }
        return jsonObject;
    }

    /**
     * Serialization is delegated entirely to the bean's own toJsonObject.
     */
    public static JSONObject object2JsonObject(JsonSerializable bean) throws JSONException{
        JSONObject object = null;
        if(bean != null){
            object = bean.toJsonObject();
        }
        return object;
    }
}
