/*
 * Converts JSON text into plain Java collections and flattens a map into an Android Bundle. toMap
 * parses the text and walks it recursively through toValue, turning nested objects into HashMaps,
 * arrays into ArrayLists and JSON null into Java null. mapToBundle then stores one level of such a
 * map with typed puts. FBSDKTest chains the two on an event's params object.
 */
package com.cocos.game;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Utils {

    /**
     * Turns a JSON object into a Map: nested objects become HashMaps and arrays lists.
     */
    public static Map<String, Object> toMap(String json) {
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            // Bad JSON, including text that is valid but not an object, such as an array, comes
            // out as an unchecked IllegalArgumentException wrapping the JSONException, so callers
            // need no throws clause.
            throw new IllegalArgumentException(e);
        }
    }

    private static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A JSON null arrives as JSONObject.NULL and toValue maps it to null, so the returned
            // map can hold null values.
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Elements go through toValue as well, so [{"a":1},[2]] becomes a list holding a
                // HashMap and a nested list.
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // Strings, numbers and booleans pass through unchanged: 3 arrives as Integer, 12345678901
        // as Long and 1.5 as Double, as FBSDKTest checks, and mapToBundle's type checks depend on
        // that.
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * Puts each entry under its key, keeping strings, ints, longs, doubles and booleans as such;
     * any other value goes in as its text.
     */
    public static Bundle mapToBundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Checks go by runtime type, and a Float, Short, nested map or list matches none of
            // them, so it falls to the string branch; a nested {"a":1} is stored as the text
            // {a=1}.
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else {
                // A null value goes in as the four-letter string null, because
                // String.valueOf(Object) prints null that way.
                bundle.putString(key, String.valueOf(value));
            }
        }
        return bundle;
    }
}
