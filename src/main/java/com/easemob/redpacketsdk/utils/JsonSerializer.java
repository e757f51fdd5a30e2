/*
 * A reflection-based mapper between beans and org.json. toJson walks an object's public instance
 * fields into a JSONObject, and fromJson fills a bean the caller supplies. The one shared instance
 * holds no state.
 */
package com.easemob.redpacketsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Writes an object's public fields as a JSON object string (null fields are left out), and reads
 * them back from the keys of the same names.
 */
public class JsonSerializer {

    private static final JsonSerializer instance = new JsonSerializer();

    public static JsonSerializer getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        JSONObject json = new JSONObject();
        for (Field field : object.getClass().getFields()) {
            // Static fields are skipped in both directions; getFields also returns public fields
            // inherited from superclasses.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // JSONObject.put with a null value removes the key, which is how null fields drop
                // out.
                json.put(field.getName(), field.get(object));
            } catch (IllegalAccessException | JSONException e) {
                // A field that fails is logged and skipped; the remaining fields are still
                // written.
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * Sets each public String, int, double and boolean field of target that json holds a key for.
     */
    public <T> T fromJson(JSONObject json, T target) {
        for (Field field : target.getClass().getFields()) {
            String name = field.getName();
            // A key absent from json leaves the field's current value untouched, so defaults set
            // by the bean survive.
            if (Modifier.isStatic(field.getModifiers()) || !json.has(name)) {
                continue;
            }
            try {
                Class<?> type = field.getType();
                // Only these four types are handled; a field of any other type, such as long or a
                // nested bean, is left as it is.
                if (type == String.class) {
                    field.set(target, json.getString(name));
                } else if (type == int.class) {
                    field.setInt(target, json.getInt(name));
                } else if (type == double.class) {
                    field.setDouble(target, json.getDouble(name));
                } else if (type == boolean.class) {
                    field.setBoolean(target, json.getBoolean(name));
                }
            } catch (IllegalAccessException | JSONException e) {
                // A value of the wrong kind, such as "abc" for an int field, throws JSONException;
                // that field is skipped and the loop continues.
                e.printStackTrace();
            }
        }
        // Returns the object it was given, so callers can write fromJson(json, new Bean()) in one
        // expression.
        return target;
    }
}
