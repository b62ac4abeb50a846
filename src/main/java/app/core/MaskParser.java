/*
 * Reads one mask object, opening and closing it itself, and maps its keys into a MaskConfig. Mode
 * letters become a MaskMode, pt gives the path keyframes, o the opacity and inv the inverted flag.
 * Any other key is skipped.
 */
package app.core;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MaskParser {

    static MaskConfig parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        MaskConfig.MaskMode maskMode = null;
        PathKeyframeAnimation maskPath = null;
        KeyframeIntegerValue opacity = null;
        boolean inverted = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String nm = reader.nextName();
            switch (nm) {
                case "mode":
                    String modeText = reader.nextString();
                    switch (modeText) {
                        case "a":
                            maskMode = MaskConfig.MaskMode.MASK_MODE_ADD;
                            break;
                        case "s":
                            maskMode = MaskConfig.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        case "n":
                            maskMode = MaskConfig.MaskMode.MASK_MODE_NONE;
                            break;
                        case "i":
                            // Intersect is kept as MASK_MODE_INTERSECT, and the warning is
                            // recorded on the composition rather than in the global log.
                            composition.addWarning(
                                    "Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            maskMode = MaskConfig.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        default:
                            // Any other letter is logged and becomes ADD, so maskMode is null only
                            // when the mode key is absent.
                            WarningLogger.warning("Unknown mask mode " + modeText + ". Defaulting to Add.");
                            maskMode = MaskConfig.MaskMode.MASK_MODE_ADD;
                    }
                    break;
                case "pt":
                    maskPath = AnimatableParsers.parseScalarKeyframes(reader, composition);
                    break;
                case "o":
                    opacity = AnimatableParsers.parsePointAnimatable(reader, composition);
                    break;
                case "inv":
                    inverted = reader.nextBoolean();
                    break;
                default:
                    // Skipping the value alone is enough here, because nextName has already
                    // consumed the key.
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Absent keys leave maskMode, maskPath and opacity null and inverted false; a repeated key
        // keeps its last value.
        return new MaskConfig(maskMode, maskPath, opacity, inverted);
    }
}
