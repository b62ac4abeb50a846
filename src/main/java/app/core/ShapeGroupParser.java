package app.core;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a shape group: a name from "nm", a hidden flag from "hd" and child items from the "it"
 * array.
 */
class ShapeGroupParser {
  private static com.airbnb.lottie.parser.moshi.c.a NAMES =
      com.airbnb.lottie.parser.moshi.c.a.a("nm", "hd", "it");

  /*package*/ static ShapeGroup parse(com.airbnb.lottie.parser.moshi.c reader,
      LottieComposition composition)
      throws IOException {
    String name = null;
    boolean hidden = false;
    List<LayerFactory> items = new ArrayList<>();

    while (reader.q()) {
      // Cases 0, 1 and 2 follow the order of NAMES: "nm", "hd", "it".
      switch (reader.C(NAMES)) {
        case 0:
          name = reader.y();
          break;
        case 1:
          hidden = reader.r();
          break;
        case 2:
          reader.c();
          while (reader.q()) {
            LayerFactory newItem = LayerFactoryParser.parse(reader, composition);
            // Null results are left out, so the group holds only the items that parsed.
            if (newItem != null) {
              items.add(newItem);
            }
          }
          reader.f();
          break;
        default:
          reader.E();
      }
    }

    return new ShapeGroup(name, items, hidden);
  }
}
