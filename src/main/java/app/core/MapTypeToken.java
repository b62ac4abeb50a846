package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson's type for a JSON object read as a map (PrefTimeUtil reads an event's extra JSON with it).
 */
public class MapTypeToken extends TypeToken<Map<String, Object>> {
}
