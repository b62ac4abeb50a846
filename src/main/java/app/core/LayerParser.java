/*
 * Reads the fields of one Lottie JSON object into a MergeMode. Keys s, e and o become animatable
 * floats, nm becomes the name, m becomes the merge type id and hd becomes the hidden flag; any
 * other key is skipped.
 */
package app.core;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

class LayerParser {
    /**
     * The order of these names fixes the indexes that selectName returns, so case 0 is "s" and
     * case 5 is "hd".
     */
    private static com.airbnb.lottie.parser.moshi.JsonReader.Options NAMES = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("s", "e", "o", "nm",
            "m", "hd");

    static MergeMode parseLayer(com.airbnb.lottie.parser.moshi.JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        MergeMode.MergeModeType mergeMode = null;
        AnimatableFloat inicio = null;
        AnimatableFloat fin = null;
        AnimatableFloat offset = null;
        boolean hd = false;

        // The loop never opens or closes the object itself, so the caller must have entered it and
        // must close it afterwards.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    inicio = AnimatableParsers.parseFloatAnimatable(reader, composition, false);
                    break;
                case 1:
                    fin = AnimatableParsers.parseFloatAnimatable(reader, composition, false);
                    break;
                case 2:
                    offset = AnimatableParsers.parseFloatAnimatable(reader, composition, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    mergeMode = MergeMode.MergeModeType.forId(reader.nextInt());
                    break;
                case 5:
                    hd = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        // Any key absent from the JSON leaves its value null, or false for hd.
        return new MergeMode(name, mergeMode, inicio, fin, offset, hd);
    }
}
