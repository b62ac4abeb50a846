/*
 * Parses Lottie JSON for an animated position. parseKeyframes accepts either an array of path
 * keyframes or a single static point. parseSplitPosition reads an object whose k holds combined
 * keyframes and whose x and y hold separate float animations, and it prefers k when k is present.
 * Expression strings in x or y are skipped and reported as one composition warning.
 */
package app.core;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("k", "x", "y");

    public static AnimatablePathValue parseKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
        List<Keyframe<PointF>> keyframes = new ArrayList<>();

        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(PathKeyframeParser.parse(reader, composition));
            }
            reader.endArray();
            // Only the array form has its end frames set; the single-point branch yields exactly
            // one keyframe.
            KeyframeUtils.setEndFrames(keyframes);
        } else {
            keyframes.add(new Keyframe<>(JsonUtils.jsonToPoint(reader, DisplayUtils.dpScale())));
        }

        return new AnimatablePathValue(keyframes);
    }

    static Keyframes<PointF, PointF> parseSplitPosition(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatableFloat x = null;
        AnimatableFloat y = null;
        AnimatablePathValue all = null;

        boolean hasExpressions = false;

        reader.beginObject();
        // Loops until END_OBJECT; names outside k, x and y are skipped together with their values,
        // so the reader stays aligned on the next name.
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    all = parseKeyframes(reader, composition);
                    break;
                case 1:
                    // A string here is an expression rather than a number or keyframe array, so it
                    // is skipped and x stays null.
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        x = AnimatableValueParser.parseFloatAnimatableOrDefault(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        y = AnimatableValueParser.parseFloatAnimatableOrDefault(reader, composition);
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        // When k and x or y both appear, k wins and the separate values are dropped; with neither,
        // a SplitPathValue of two nulls is returned.
        if (all != null) {
            return all;
        } else {
            return new SplitPathValue(x, y);
        }
    }
}
