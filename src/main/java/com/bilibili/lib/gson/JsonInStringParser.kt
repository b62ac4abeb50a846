package com.bilibili.lib.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JsonInStringParser : JsonDeserializer<String> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): String {
        // Gives back the element's raw JSON text, so a nested object becomes a JSON string; a string
        // value is returned as its plain content, and a null element yields "null".
        return if (element != null && element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asString else element.toString()
    }
}
