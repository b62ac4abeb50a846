/*
 * Reads a Lottie transform's JSON into an AnimatableTransform. parse walks the keys listed in
 * TRANSFORM_KEYS, hands each recognised value to AnimatablePathParser or AnimatableParsers, and
 * skips keys it does not know. After reading, the isDefault helpers turn each anchor, position,
 * rotation, scale, skew and skew angle into null when it is absent or is a single static identity
 * value, so only values that change something reach the transform. Opacity and the start and end
 * opacities are passed on as parsed.
 */
package app.core;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class AnimatableTransformParser
{

    private static final JsonReader.Options TRANSFORM_KEYS;
    private static final JsonReader.Options KEYFRAME_KEY;

    /**
     * An anchor counts as default when it is missing, or when it is static and its first keyframe
     * starts at (0, 0).
     */
    private static boolean isDefaultAnchor(AnimatablePathValue animatablePathValue)
    {
        return animatablePathValue == null || animatablePathValue.isStatic() && ((PointF)((Keyframe2)animatablePathValue.getKeyframeList().get(0)).startValue).equals(0.0F, 0.0F);
    }

    /**
     * A SplitPathValue is never treated as default, even at (0, 0); other positions follow the
     * anchor's rule.
     */
    private static boolean isDefaultPosition(Keyframes<PointF, PointF> keyframes)
    {
        return keyframes == null || !(keyframes instanceof SplitPathValue) && keyframes.isStatic() && ((PointF)((Keyframe2)keyframes.getKeyframeList().get(0)).startValue).equals(0.0F, 0.0F);
    }

    /**
     * Rotation, skew and skew angle share one test: missing, or static with a first start value of
     * exactly 0.
     */
    private static boolean isDefaultRotation(AnimatableFloat animatablefloat)
    {
        return animatablefloat == null || animatablefloat.isStatic() && ((Float)((Keyframe2)animatablefloat.getKeyframeList().get(0)).startValue).floatValue() == 0.0F;
    }

    /**
     * The identity scale is (1, 1), not zero, so a static scale of 1, 1 is dropped as default.
     */
    private static boolean isDefaultScale(RotationValue rotationvalue)
    {
        return rotationvalue == null || rotationvalue.isStatic() && ((ScaleXY)((Keyframe2)rotationvalue.getKeyframeList().get(0)).startValue).equalsTo(1.0F, 1.0F);
    }

    private static boolean isDefaultSkew(AnimatableFloat animatablefloat)
    {
        return animatablefloat == null || animatablefloat.isStatic() && ((Float)((Keyframe2)animatablefloat.getKeyframeList().get(0)).startValue).floatValue() == 0.0F;
    }

    private static boolean isDefaultSkewAngle(AnimatableFloat animatablefloat)
    {
        return animatablefloat == null || animatablefloat.isStatic() && ((Float)((Keyframe2)animatablefloat.getKeyframeList().get(0)).startValue).floatValue() == 0.0F;
    }

    public static AnimatableTransform parse(JsonReader reader, LottieComposition lottiecomposition)
        throws IOException
    {
        boolean flag;
        // The transform may arrive as its own object or as names inside an object that is already
        // open; the flag records whether this method opened it, so that it closes it too.
        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (flag)
        {
            reader.beginObject();
        }
        AnimatableFloat rotation = null;
        AnimatablePathValue anchor = null;
        Keyframes<PointF, PointF> position = null;
        RotationValue scale = null;
        AnimatableFloat skew = null;
        AnimatableFloat skewAngle = null;
        AnimatableOpacityValue opacity = null;
        AnimatableFloat startOpacity = null;
        AnimatableFloat endOpacity = null;
        while (reader.hasNext())
        {
            // Cases that continue go straight to the next key; only cases 3 and 4 break out of the
            // switch and reach the rotation parsing below it.
            switch (reader.selectName(TRANSFORM_KEYS))
            {
            case 0:
                // The anchor is wrapped in an object whose "k" entry holds the value; any other
                // entry inside it is skipped as a name and value pair.
                reader.beginObject();
                while (reader.hasNext())
                {
                    if (reader.selectName(KEYFRAME_KEY) != 0)
                    {
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    }
                    anchor = AnimatablePathParser.parse(reader, lottiecomposition);
                }
                reader.endObject();
                continue;

            case 1:
                position = AnimatablePathParser.parsePosition(reader, lottiecomposition);
                continue;

            case 2:
                scale = AnimatableParsers.parseScale(reader, lottiecomposition);
                continue;

            case 3:
                // After the warning is recorded, an "rz" key is still parsed as rotation below.
                lottiecomposition.addWarning("Lottie doesn't support 3D layers.");
                break;

            case 4:
                break;

            case 5:
                opacity = AnimatableParsers.parseOpacity(reader, lottiecomposition);
                continue;

            case 6:
                startOpacity = AnimatableParsers.parseFloatAnimatable(reader, lottiecomposition, false);
                continue;

            case 7:
                endOpacity = AnimatableParsers.parseFloatAnimatable(reader, lottiecomposition, false);
                continue;

            case 8:
                skew = AnimatableParsers.parseFloatAnimatable(reader, lottiecomposition, false);
                continue;

            case 9:
                skewAngle = AnimatableParsers.parseFloatAnimatable(reader, lottiecomposition, false);
                continue;

            // An unknown key is skipped name first, then value, so the reader lands on the next
            // key.
            default:
                reader.skipName();
                reader.skipValue();
                continue;
            }
            // "rz" and "r" both hold the rotation; a missing start value defaults to 0 until the end frame
            rotation = AnimatableParsers.parseFloatAnimatable(reader, lottiecomposition, false);
            // An empty keyframe list gets one keyframe from 0 to 0 that spans frame 0 to the
            // composition's end frame, so isDefaultRotation's get(0) has an entry to read.
            if (rotation.getKeyframeList().isEmpty())
            {
                rotation.getKeyframeList().add(new Keyframe2(lottiecomposition, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F,
                        Float.valueOf(lottiecomposition.getEndFrame())));
            } else if (((Keyframe2)rotation.getKeyframeList().get(0)).startValue == null)
            {
                rotation.getKeyframeList().set(0,
                        new Keyframe2<>(lottiecomposition, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F,
                        Float.valueOf(lottiecomposition.getEndFrame())));
            }
        }
        // The object is closed only when the branch above began it, which keeps begin and end
        // balanced.
        if (flag)
        {
            reader.endObject();
        }
        // Example: a static anchor at (0, 0) becomes null here, while one at (0, 5) is kept.
        AnimatablePathValue anchorOrNull = isDefaultAnchor(anchor) ? null : anchor;
        Keyframes positionOrNull = isDefaultPosition(position) ? null : position;
        AnimatableFloat rotationOrNull = isDefaultRotation(rotation) ? null : rotation;
        RotationValue scaleOrNull = isDefaultScale(scale) ? null : scale;
        AnimatableFloat skewOrNull = isDefaultSkew(skew) ? null : skew;
        AnimatableFloat skewAngleOrNull = isDefaultSkewAngle(skewAngle) ? null : skewAngle;
        // The argument order differs from the local order: scale is passed before rotation.
        return new AnimatableTransform(anchorOrNull, positionOrNull, scaleOrNull, rotationOrNull, opacity, skewOrNull, skewAngleOrNull, startOpacity, endOpacity);
    }

    static 
    {
        // A key's position in this list is its case number in parse's switch (a=0, p=1, s=2, rz=3,
        // r=4, o=5, so=6, eo=7, sk=8, sa=9), so reordering the strings remaps the cases.
        TRANSFORM_KEYS = JsonReader.Options.of(new String[] {
            "a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa"
        });
        KEYFRAME_KEY = JsonReader.Options.of(new String[] {
            "k"
        });
    }
}
