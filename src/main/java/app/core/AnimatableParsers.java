/*
 * Turns Lottie JSON read from a JsonReader into typed animatable wrappers, each built from the
 * keyframe list that KeyframeUtils.parse returns. Every method picks a ValueParser and a scale
 * factor. The scale is either PathUtils.dpScale() or 1.0F. The two private helpers always pass
 * false as the final flag, while parseShapeKeyframes calls KeyframeUtils.parse directly with true.
 * Each call reads the value at the reader's current position, so the caller must have positioned
 * the reader on the keyframe value first.
 */
package app.core;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class AnimatableParsers {

    /**
     * isDp selects PathUtils.dpScale() or 1.0F as the multiplier that KeyframeUtils.parse applies
     * to the parsed float values.
     */
    public static AnimatableFloat parseFloatAnimatable(JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
        return new AnimatableFloat(parseKeyframes(reader, isDp ? PathUtils.dpScale() : 1.0F, composition, FloatValueParser.INSTANCE));
    }

    /**
     * Returns a GradientColor. A new GradientColorParser is built on each call because it carries
     * pointCount, while the other parsers are shared INSTANCE singletons.
     */
    static GradientColor parseIntAnimatable(JsonReader reader, LottieComposition composition, int pointCount) throws IOException {
        return new GradientColor(parseKeyframesUnscaled(reader, composition, new GradientColorParser(pointCount)));
    }

    static PathKeyframeAnimation parseScalarKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
        return new PathKeyframeAnimation(parseKeyframes(reader, PathUtils.dpScale(), composition, ShapeDataParser.INSTANCE));
    }

    /**
     * Shared path for scaled parsing, with the final KeyframeUtils flag fixed to false.
     */
    private static <T> List<Keyframe2<T>> parseKeyframes(JsonReader reader, float scale, LottieComposition composition, ValueParser<T> valueParser) throws IOException {
        return KeyframeUtils.parse(reader, composition, scale, valueParser, false);
    }

    /**
     * Same as parseKeyframes but with the scale pinned at 1.0F, so values keep their JSON
     * magnitude.
     */
    private static <T> List<Keyframe2<T>> parseKeyframesUnscaled(JsonReader reader, LottieComposition composition, ValueParser<T> valueParser) throws IOException {
        return KeyframeUtils.parse(reader, composition, 1.0F, valueParser, false);
    }

    static IntegerKeyframeAnimation parseColorAnimatable(JsonReader reader, LottieComposition composition) throws IOException {
        return new IntegerKeyframeAnimation(parseKeyframesUnscaled(reader, composition, ColorParser.INSTANCE));
    }

    static AnimatableTextDocument parseGradientAnimatable(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableTextDocument(parseKeyframesUnscaled(reader, composition, TextDocumentParser.INSTANCE));
    }

    /**
     * Behaves exactly like parseFloatAnimatable with isDp true, so its values are always
     * multiplied by dpScale().
     */
    public static AnimatableFloat parseFloatAnimatableOrDefault(JsonReader reader, LottieComposition composition) throws IOException {
        return parseFloatAnimatable(reader, composition, true);
    }

    static KeyframeIntegerValue parsePointAnimatable(JsonReader reader, LottieComposition composition) throws IOException {
        return new KeyframeIntegerValue(parseKeyframesUnscaled(reader, composition, IntegerValueParser.INSTANCE));
    }

    /**
     * The only method here that passes true as the last KeyframeUtils.parse argument. It also
     * applies dpScale() to the Float2 values.
     */
    static AnimatableFloat2 parseShapeKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableFloat2(KeyframeUtils.parse(reader, composition, PathUtils.dpScale(), Float2ValueParser.INSTANCE, true));
    }

    static RotationValue parseVectorAnimatable(JsonReader reader, LottieComposition composition) throws IOException {
        return new RotationValue(parseKeyframesUnscaled(reader, composition, RotationValueParser.INSTANCE));
    }
}
