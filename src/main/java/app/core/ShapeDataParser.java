/*
 * Reads one shape from Lottie JSON: "c" is the closed flag, "v" the vertices, "i" the in-tangents
 * and "o" the out-tangents. Points are read with the given scale, and one surrounding array is
 * accepted. Each tangent is combined with its vertex by MathUtils2.addPoints to form a control
 * point. The result starts at the first vertex, adds one cubic curve for each vertex after it, and
 * adds a curve back to the first vertex when the shape is closed.
 */
package app.core;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parses shape points and bezier curve control points.
 */
public class ShapeDataParser implements ValueParser<ShapeData> {

    /**
     * Stateless shared instance; the private constructor prevents others.
     */
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    private static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("c", "v", "i", "o");

    private ShapeDataParser() {
    }

    @Override
    public ShapeData parse(JsonReader reader, float scale) throws IOException {
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            // Sometimes shapes are wrapped in an extra array.
            reader.beginArray();
        }
        reader.beginObject();
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        boolean closed = false;
        while (reader.hasNext()) {
            // selectName returns the matched index in PROPERTY_NAMES and -1 for any other name,
            // which the default case skips along with its value.
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = JsonValueParser.parsePoints(reader, scale);
                    break;
                case 2:
                    inTangents = JsonValueParser.parsePoints(reader, scale);
                    break;
                case 3:
                    outTangents = JsonValueParser.parsePoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            // Sometimes shapes are wrapped in an extra array.
            reader.endArray();
        }

        // All three lists are required, even when they are empty.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // No vertices gives a shape at the origin, open, with no curves, regardless of the closed
        // flag.
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.emptyList());
        }
        int length = pointsArray.size();
        PointF vertex = pointsArray.get(0);
        // The capacity fits length-1 open curves plus the one closing curve.
        List<CubicCurveData> curves = new ArrayList<>(length);

        // The curve from vertex i-1 to vertex i uses out-tangent i-1 and in-tangent i. For
        // example, three vertices give the curves v0→v1 and v1→v2, and closing adds v2→v0 with
        // out[2] and in[0]. Each tangent list needs at least as many entries as there are
        // vertices, or get throws IndexOutOfBoundsException.
        for (int i = 1; i < length; i++) {
            PointF point = pointsArray.get(i);
            PointF previousPoint = pointsArray.get(i - 1);
            PointF cp1 = outTangents.get(i - 1);
            PointF cp2 = inTangents.get(i);
            PointF shapeCp1 = MathUtils2.addPoints(previousPoint, cp1);
            PointF shapeCp2 = MathUtils2.addPoints(point, cp2);
            curves.add(new CubicCurveData(shapeCp1, shapeCp2, point));
        }
        if (closed) {
            PointF point = pointsArray.get(0);
            PointF previousPoint = pointsArray.get(length - 1);
            PointF cp1 = outTangents.get(length - 1);
            PointF cp2 = inTangents.get(0);
            PointF shapeCp1 = MathUtils2.addPoints(previousPoint, cp1);
            PointF shapeCp2 = MathUtils2.addPoints(point, cp2);
            curves.add(new CubicCurveData(shapeCp1, shapeCp2, point));
        }
        return new ShapeData(vertex, closed, curves);
    }
}
