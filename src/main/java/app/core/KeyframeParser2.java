/*
 * Turns the JSON for one Lottie keyframe into a Keyframe2, taking one of three paths chosen by
 * parseKeyframe: a bare value, a keyframe eased by one Bezier curve, or one whose easing may be
 * split into separate curves for the x and y axes. Easing control points are clamped, hashed and
 * turned into Interpolator objects by createInterpolator. It looks them up in a static sparse
 * array of weak references, so keyframes with the same curve share one object while it stays
 * reachable. Reads and writes of that cache lock on the class, and the object parsers skip any
 * name they do not recognise.
 */
package app.core;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.lang.ref.WeakReference;

class KeyframeParser2 {

  /**
   * Shared by every hold keyframe and every keyframe without a usable set of control points, so
   * those never touch the cache.
   */
  private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

  /**
   * Indices 0 to 7 from selectName match the switch cases below: start frame, start value, end
   * value, the o and i easing points, the hold flag, and the to and ti path control points.
   */
  static JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
  /**
   * Used only inside the object forms of o and i, where index 0 reads x and index 1 reads y.
   */
  static JsonReader.Options XY_NAMES = JsonReader.Options.of("x", "y");

  /**
   * Maps a curve hash to a weak reference, so cached interpolators can still be garbage collected;
   * getCache creates it lazily and nothing here clears it.
   */
  @Nullable private static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;

  @Nullable
  private static WeakReference<Interpolator> getCachedInterpolator(int hash) {
    synchronized (KeyframeParser2.class) {
      return getCache().get(hash);
    }
  }

  /**
   * Returns the cached interpolator for the clamped curve while it is still reachable, otherwise
   * builds one and stores a weak reference to it under the same hash.
   */
  private static Interpolator createInterpolator(PointF cp1, PointF cp2) {
    // Clamping happens in place on the caller's PointF objects before hashing, so the hash and the
    // curve both see clamped values; for example cp1 (1.5, 250) becomes (1, 100).
    cp1.x = MathUtils2.clamp(cp1.x, -1f, 1f);
    cp1.y = MathUtils2.clamp(cp1.y, -100f, 100f);
    cp2.x = MathUtils2.clamp(cp2.x, -1f, 1f);
    cp2.y = MathUtils2.clamp(cp2.y, -100f, 100f);
    int hash = PathUtils.hashFor(cp1.x, cp1.y, cp2.x, cp2.y);
    Interpolator interpolator = null;
    WeakReference<Interpolator> interpolatorRef = getCachedInterpolator(hash);
    if (interpolatorRef != null) {
      interpolator = interpolatorRef.get();
    }
    // An entry whose referent was collected counts as a miss, and the new interpolator replaces it
    // under the same hash.
    if (interpolatorRef == null || interpolator == null) {
      try {
        interpolator = PathInterpolatorCompat.create(cp1.x, cp1.y, cp2.x, cp2.y);
      } catch (IllegalArgumentException e){
        // A looping path is retried with cp1.x capped at 1 and cp2.x raised to at least 0, so cp2
        // (-0.4, 0.5) becomes (0, 0.5); any other rejection falls back to a new linear
        // interpolator, which is then cached under this hash like any other.
        if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
          interpolator = PathInterpolatorCompat.create(Math.min(cp1.x, 1f), cp1.y, Math.max(cp2.x, 0f), cp2.y);
        } else {
          interpolator = new LinearInterpolator();
        }
      }
      try {
        putCache(hash, new WeakReference<>(interpolator));
      } catch (ArrayIndexOutOfBoundsException e) {
        // If this error is ever thrown, we will just skip caching the interpolator.
      }
    }
    return interpolator;
  }

  /**
   * Animated with expressions goes to the split parser and animated alone to the single-curve
   * parser. Anything not animated is parsed as a plain value, whatever hasExpressions says.
   */
  static <T> Keyframe2<T> parseKeyframe(JsonReader reader,
                                       LottieComposition composition,
                                       float scale,
                                       KeyframeValueParser<T> valueParser,
                                       boolean animated,
                                       boolean hasExpressions) throws IOException {
    if (animated && hasExpressions) {
      return parseSplitBezierKeyframe(composition, reader, scale, valueParser);
    } else if (animated) {
      return parseBezierKeyframe(composition, reader, scale, valueParser);
    } else {
      return parseValueKeyframe(reader, scale, valueParser);
    }
  }

  /**
   * Reads the keyframe object field by field; the easing points o and i are read with scale 1,
   * while the path control points to and ti use the caller's scale.
   */
  private static <T> Keyframe2<T> parseBezierKeyframe(
      LottieComposition composition, JsonReader reader, float scale, KeyframeValueParser<T> valueParser)
      throws IOException {
    @Nullable PointF cp1 = null;
    @Nullable PointF cp2 = null;
    float startFrame = 0f;
    @Nullable T startValue = null;
    @Nullable T endValue = null;
    boolean equalValues = false;

    @Nullable PointF pathCp1 = null;
    @Nullable PointF pathCp2 = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(KEYFRAME_NAMES)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = valueParser.parse(reader, scale);
          break;
        case 2:
          endValue = valueParser.parse(reader, scale);
          break;
        case 3:
          cp1 = JsonValueParser.readPoint(reader, 1);
          break;
        case 4:
          cp2 = JsonValueParser.readPoint(reader, 1);
          break;
        case 5:
          // Only an exact 1 marks a hold keyframe; any other integer leaves the keyframe eased.
          equalValues = reader.nextInt() == 1;
          break;
        case 6:
          pathCp1 = JsonValueParser.readPoint(reader, scale);
          break;
        case 7:
          pathCp2 = JsonValueParser.readPoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    Interpolator interpolator;
    // A hold keyframe ends on its start value and uses linear timing even when control points were
    // given; without both o and i the keyframe is linear as well.
    if (equalValues) {
      interpolator = LINEAR_INTERPOLATOR;
      endValue = startValue;
    } else if (cp1 != null && cp2 != null) {
      interpolator = createInterpolator(cp1, cp2);
    } else {
      interpolator = LINEAR_INTERPOLATOR;
    }

    Keyframe2<T> keyframe = new Keyframe2<>(composition, startValue, endValue, interpolator, startFrame, null);
    keyframe.pathCp1 = pathCp1;
    keyframe.pathCp2 = pathCp2;
    return keyframe;
  }

  /**
   * Parses a keyframe whose control points may be given separately for the x and y dimensions.
   */
  private static <T> Keyframe2<T> parseSplitBezierKeyframe(
      LottieComposition composition, JsonReader reader, float scale, KeyframeValueParser<T> valueParser)
      throws IOException {
    float startFrame = 0f;
    @Nullable PointF cp1 = null;
    @Nullable PointF cp2 = null;
    @Nullable PointF xCp1 = null;
    @Nullable PointF yCp1 = null;
    @Nullable PointF xCp2 = null;
    @Nullable PointF yCp2 = null;
    @Nullable T startValue = null;
    @Nullable T endValue = null;
    boolean equalValues = false;

    @Nullable Interpolator xInterpolator = null;
    @Nullable Interpolator yInterpolator = null;
    @Nullable Interpolator pathInterpolator = null;

    @Nullable PointF pathCp1 = null;
    @Nullable PointF pathCp2 = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(KEYFRAME_NAMES)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = valueParser.parse(reader, scale);
          break;
        case 2:
          endValue = valueParser.parse(reader, scale);
          break;
        case 3:
          // The object form gives each axis its own easing: each of x and y is a number used for
          // both curves, or an array whose first entry goes to the x-axis curve and whose optional
          // second entry goes to the y-axis curve, defaulting to the first. For example
          // {"x":[0.2,0.4],"y":[0.1,0.3]} yields xCp1 (0.2, 0.1) and yCp1 (0.4, 0.3); an absent x
          // or y stays 0.
          if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            reader.beginObject();
            float xIn = 0f;
            float yIn = 0f;
            float xOut = 0f;
            float yOut = 0f;
            while (reader.hasNext()) {
              switch (reader.selectName(XY_NAMES)) {
                case 0:
                  if (reader.peek() == JsonReader.Token.NUMBER) {
                    xIn = xOut = (float) reader.nextDouble();
                  } else {
                    reader.beginArray();
                    xIn = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      xOut = (float) reader.nextDouble();
                    } else {
                      xOut = xIn;
                    }
                    reader.endArray();
                  }
                  break;
                case 1:
                  if (reader.peek() == JsonReader.Token.NUMBER) {
                    yIn = yOut = (float) reader.nextDouble();
                  } else {
                    reader.beginArray();
                    yIn = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      yOut = (float) reader.nextDouble();
                    } else {
                      yOut = yIn;
                    }
                    reader.endArray();
                  }
                  break;
                default:
                  reader.skipValue();
              }
            }
            xCp1 = new PointF(xIn, yIn);
            yCp1 = new PointF(xOut, yOut);
            reader.endObject();
          } else {
            // A non-object o is a single point shared by both axes, read with the caller's scale.
            cp1 = JsonValueParser.readPoint(reader, scale);
          }
          break;
        case 4:
          // Same layout as o, filling the second control point of each axis curve: xCp2 from the
          // first entries and yCp2 from the second.
          if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            reader.beginObject();
            float xIn = 0f;
            float yIn = 0f;
            float xOut = 0f;
            float yOut = 0f;
            while (reader.hasNext()) {
              switch (reader.selectName(XY_NAMES)) {
                case 0:
                  if (reader.peek() == JsonReader.Token.NUMBER) {
                    xIn = xOut = (float) reader.nextDouble();
                  } else {
                    reader.beginArray();
                    xIn = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      xOut = (float) reader.nextDouble();
                    } else {
                      xOut = xIn;
                    }
                    reader.endArray();
                  }
                  break;
                case 1:
                  if (reader.peek() == JsonReader.Token.NUMBER) {
                    yIn = yOut = (float) reader.nextDouble();
                  } else {
                    reader.beginArray();
                    yIn = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      yOut = (float) reader.nextDouble();
                    } else {
                      yOut = yIn;
                    }
                    reader.endArray();
                  }
                  break;
                default:
                  reader.skipValue();
              }
            }
            xCp2 = new PointF(xIn, yIn);
            yCp2 = new PointF(xOut, yOut);
            reader.endObject();
          } else {
            cp2 = JsonValueParser.readPoint(reader, scale);
          }
          break;
        case 5:
          equalValues = reader.nextInt() == 1;
          break;
        case 6:
          pathCp1 = JsonValueParser.readPoint(reader, scale);
          break;
        case 7:
          pathCp2 = JsonValueParser.readPoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // A hold flag wins, then a shared o and i pair, then a complete set of four per-axis points. A
    // split curve missing any of its four points, or mixing a shared point with a split one, falls
    // back to linear.
    if (equalValues){
      xInterpolator = yInterpolator = null;
      pathInterpolator = LINEAR_INTERPOLATOR;
      endValue = startValue;
    } else if (cp1 != null && cp2 != null){
      xInterpolator = yInterpolator = null;
      pathInterpolator = createInterpolator(cp1, cp2);
    } else if (xCp1 != null && yCp1 != null && xCp2 != null && yCp2 != null){
      xInterpolator = createInterpolator(xCp1, xCp2);
      yInterpolator = createInterpolator(yCp1, yCp2);
      pathInterpolator = null;
    }else{
      xInterpolator = yInterpolator = null;
      pathInterpolator = LINEAR_INTERPOLATOR;
    }
    Keyframe2<T> keyframe;
    // Both axis interpolators are non-null only in the per-axis branch, so only that case uses the
    // two-interpolator constructor.
    if (xInterpolator != null && yInterpolator != null){
      keyframe = new Keyframe2<>(composition,startValue,endValue,xInterpolator,yInterpolator,startFrame,null);
    }else{
      keyframe = new Keyframe2<>(composition,startValue,endValue,pathInterpolator,startFrame,null);
    }
    keyframe.pathCp1 = pathCp1;
    keyframe.pathCp2 = pathCp2;
    return keyframe;
  }

  /**
   * For non-animated properties the reader holds the value itself rather than a keyframe object,
   * and the result carries only that value.
   */
  private static <T> Keyframe2<T> parseValueKeyframe(
      JsonReader reader, float scale, KeyframeValueParser<T> valueParser) throws IOException {
    T value = valueParser.parse(reader, scale);
    return new Keyframe2<>(value);
  }

  /**
   * Does no locking itself; it is called from getCachedInterpolator, which holds the class lock.
   */
  private static SparseArrayCompat<WeakReference<Interpolator>> getCache() {
    if (interpolatorCache == null) {
      interpolatorCache = new SparseArrayCompat<>();
    }
    return interpolatorCache;
  }

  private static void putCache(int hash, WeakReference<Interpolator> interpolator) {
    synchronized (KeyframeParser2.class) {
      // Writes to the field directly rather than through getCache, which works because
      // createInterpolator always reads through getCache before it puts.
      interpolatorCache.put(hash, interpolator);
    }
  }
}
