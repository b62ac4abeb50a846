/*
 * Reads one JSON text-document object into a ShapeData through a shared instance that keeps no
 * state. Each key's position in PROPERTY_NAMES is its case number in parse, so the two must stay
 * in step: "t" is case 0 and "of" is case 10. Keys absent from the JSON keep their defaults, and
 * unknown keys are skipped.
 */
package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class TextDocumentParser implements JsonElementParser<ShapeData> {

    public static final TextDocumentParser INSTANCE = new TextDocumentParser();

    /**
     * Order matters: selectName returns the index of the matched name, and the switch below uses
     * that index directly.
     */
    private static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of(
            "t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    private TextDocumentParser() {
    }

    @Override
    public ShapeData parse(JsonReader reader, float scale) throws IOException {
        // Defaults used when a key is missing: CENTER alignment, null text and font, zero for
        // every number and colour, and stroke drawn over fill.
        ShapeData.Justification justify = ShapeData.Justification.CENTER;
        String text = null;
        String fontName = null;
        float size = 0;
        int lineCount = 0;
        float lineHeight = 0f;
        float lineSpacing = 0f;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0f;
        boolean strokeOverFill = true;
        // The reader must be positioned at the start of an object; endObject then requires that
        // the whole object has been consumed.
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    fontName = reader.nextString();
                    break;
                case 2:
                    size = (float) reader.nextDouble();
                    break;
                case 3:
                    int justifyInt = reader.nextInt();
                    // out-of-range values fall back to CENTER
                    justify = ShapeData.Justification.CENTER;
                    // Accepts only indexes from 0 up to CENTER's ordinal and maps them through
                    // values(), so the result depends on enum declaration order, and constants
                    // declared after CENTER can't be chosen here.
                    if (justifyInt <= ShapeData.Justification.CENTER.ordinal() && justifyInt >= 0) {
                        justify = ShapeData.Justification.values()[justifyInt];
                    }
                    break;
                case 4:
                    lineCount = reader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 6:
                    lineSpacing = (float) reader.nextDouble();
                    break;
                case 7:
                    fillColor = JsonValueParser.readColor(reader);
                    break;
                case 8:
                    strokeColor = JsonValueParser.readColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = reader.nextBoolean();
                    break;
                default:
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to reach the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new ShapeData(text, fontName, size, justify, lineCount, lineHeight, lineSpacing, fillColor, strokeColor,
                strokeWidth, strokeOverFill);
    }
}
