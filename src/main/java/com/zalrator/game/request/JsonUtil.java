/*
 * Converts between JSON text and Java objects with a Jackson 1.x ObjectMapper, creating a new
 * mapper on every call. Each read method prints any parse or mapping exception and returns null
 * instead of throwing, so every caller must check for null. The collection readers map untyped
 * JSON, with objects becoming LinkedHashMap instances and arrays becoming lists. The declared
 * generic element types are not checked when the value is returned.
 */
package com.zalrator.game.request;

import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class JsonUtil<T> {

    /**
     * Starts from b.toString(), so a failed serialization returns that text instead of JSON. A
     * null argument throws before Jackson is reached.
     */
    public static String toJson(Object b) {
        ObjectMapper om = new ObjectMapper();
        String str = b.toString();
        try {
            str = om.writeValueAsString(b);
        } catch (JsonGenerationException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Unknown JSON fields are ignored, so a reply with extra keys still maps onto a response class
     * that declares only some of them. Returns null on malformed JSON or a type mismatch.
     */
    public static Object read2Object(String json, Class<?> convertClass) {
        ObjectMapper om = new ObjectMapper();
        om.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        Object data = null;
        try {
            data = om.readValue(json, convertClass);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public static List<LinkedHashMap<String, Object>> read2List(String json) {
        ObjectMapper om = new ObjectMapper();
        List<LinkedHashMap<String, Object>> data = null;
        try {
            data = om.readValue(json, List.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object[] read2Array(String json) {
        ObjectMapper om = new ObjectMapper();
        Object[] datas = null;
        try {
            datas = om.readValue(json, Object[].class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return datas;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> read2Map(String json) {
        ObjectMapper om = new ObjectMapper();
        Map<String, Map<String, Object>> data = null;
        try {
            data = om.readValue(json, Map.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> read2Maps(String json) {
        // A null or empty string returns null before any mapper is created.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ObjectMapper om = new ObjectMapper();
        Map<String, Object> data = null;
        try {
            data = om.readValue(json, Map.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            // Returning null here matches the fall-through result, because data is still null
            // after a failed read.
            return null;
        } catch (JsonMappingException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, List<LinkedHashMap<String, Object>>> read2MapList(String json) {
        ObjectMapper om = new ObjectMapper();
        Map<String, List<LinkedHashMap<String, Object>>> data = null;
        try {
            data = om.readValue(json, Map.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }
}
