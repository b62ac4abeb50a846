/*
 * Parses the fields of one shape-group JSON object into a ShapeGroup. The "nm" key gives the name,
 * "hd" the hidden flag, and "it" an array of items, each parsed by LayerFactoryParser. The parser
 * neither begins nor ends the object, so the caller must do both.
 */
package app.core;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeGroupParser {
  private static com.airbnb.lottie.parser.moshi.JsonReader.Options NAMES =
      com.airbnb.lottie.parser.moshi.JsonReader.Options.of("nm", "hd", "it");

  /*package*/ static ShapeGroup parse(com.airbnb.lottie.parser.moshi.JsonReader reader,
      LottieComposition composition)
      throws IOException {
    String name = null;
    boolean hidden = false;
    List<LayerFactory> items = new ArrayList<>();

    while (reader.hasNext()) {
      // selectName returns the index of a matching name in NAMES, or a negative value for any
      // other key, whose value is skipped.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          hidden = reader.nextBoolean();
          break;
        case 2:
          reader.beginArray();
          while (reader.hasNext()) {
            LayerFactory newItem = LayerFactoryParser.parse(reader, composition);
            // Items that parse to null are dropped. A missing name stays null, and hidden defaults
            // to false.
            if (newItem != null) {
              items.add(newItem);
            }
          }
          reader.endArray();
          break;
        default:
          reader.skipValue();
      }
    }

    return new ShapeGroup(name, items, hidden);
  }
}
