package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one animation value from the reader at the current token; spatial values are multiplied by scale (ColorParser,
 * ShapeDataParser; lottie keeps its own such interface package-private).
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
