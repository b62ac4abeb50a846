/*
 * Builds a gradient ShapeFill from the fields of an object the caller has already opened on the
 * reader, and stops at its end without consuming it. Fields are matched by their index in
 * FIELD_NAMES. A nested object supplies the point count and the color keyframes. Unmatched names
 * are skipped, and missing opacity defaults to a single keyframe of 100.
 */
package app.core;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class GradientFillParser {

    private static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of(
            "", "", "", "", "", "", "", "");
    private static final JsonReader.Options COLOR_NAMES = JsonReader.Options.of("", "");

    static ShapeFill parse(
            JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        GradientType gradientType = null;
        GradientColor color = null;
        AnimatableFloat2 startPoint = null;
        AnimatableFloat2 endPoint = null;
        Path.FillType fillType = Path.FillType.WINDING;
        KeyframeIntegerValue opacity = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            // Any index not listed, including no match at all, goes to default, which skips both
            // the name and its value.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // numPoints stays -1 when the count field comes after the color field, because
                    // the colors are parsed with whatever count has been read so far.
                    int numPoints = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(COLOR_NAMES)) {
                            case 0:
                                numPoints = reader.nextInt();
                                break;
                            case 1:
                                color = AnimatableParsers.parseIntAnimatable(
                                        reader, composition, numPoints);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    opacity = AnimatableParsers.parsePointAnimatable(reader, composition);
                    break;
                case 3:
                    // Only 1 selects LINEAR and any other integer gives RADIAL; gradientType stays
                    // null when the field is absent.
                    gradientType = reader.nextInt() == 1
                            ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = AnimatableParsers.parseShapeKeyframes(reader, composition);
                    break;
                case 5:
                    endPoint = AnimatableParsers.parseShapeKeyframes(reader, composition);
                    break;
                case 6:
                    // A value of 1 keeps WINDING and any other integer gives EVEN_ODD; WINDING is
                    // also the result when the field is absent.
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        if (opacity == null) {
            opacity = new KeyframeIntegerValue(Collections.singletonList(new Keyframe2<>(100)));
        }

        return new ShapeFill(name, gradientType, fillType, color, opacity, startPoint, endPoint,
                null, null, hidden);
    }

}
