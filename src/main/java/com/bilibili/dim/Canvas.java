/*
 * Draws into an ARGB_8888 bitmap whose size is the logical width and height times a pixel ratio,
 * through an android.graphics.Canvas bound to that bitmap. Callers set state first: setTransform
 * stores a 2D matrix, setClipPath an outline, and setPaint the style that later draws share. Each
 * draw call saves the canvas and installs that matrix followed by a vertical flip about the
 * logical centre and the ratio scale, so logical y grows upward. It then clips to the stored
 * outline, draws and restores. Paths and clips arrive as flat float arrays that
 * pointsArrayApplyToPath decodes.
 */
package com.bilibili.dim;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class Canvas {

  static final int PAINT_PATH_DRAWING_MODE_FILL = 0;
  static final int PAINT_PATH_DRAWING_MODE_STROKE = 1;

  static final int PAINT_PATH_BLEND_MODE_NORMAL = 0;
  static final int PAINT_PATH_BLEND_MODE_CLEAR = 1;

  static final int PAINT_PATH_STROKE_CAP_BUTT = 0;
  static final int PAINT_PATH_STROKE_CAP_ROUND = 1;
  static final int PAINT_PATH_STROKE_CAP_SQUARE = 2;

  static final int PAINT_PATH_STROKE_JOIN_MITER = 0;
  static final int PAINT_PATH_STROKE_JOIN_ROUND = 1;
  static final int PAINT_PATH_STROKE_JOIN_BEVEL = 2;

  static final int PAINT_TEXT_ALIGNMENT_LEFT = 0;
  static final int PAINT_TEXT_ALIGNMENT_CENTER = 1;
  static final int PAINT_TEXT_ALIGNMENT_RIGHT = 2;


  /**
   * Shared by every draw and measure call. setPaint, drawImage, drawText and measureTextSize all
   * change it, so each call inherits what the previous one left.
   */
  private final TextPaint mPaint = new TextPaint();
  private final android.graphics.Canvas mCanvas = new android.graphics.Canvas();
  /**
   * Starts empty, and every draw clips to it, so nothing is drawn until setClipPath gives it an
   * outline.
   */
  private final Path mClipPath = new Path();
  private final Path mPath = new Path();
  /**
   * Logical transform from setTransform. It holds neither the flip nor the ratio scale; draw calls
   * add those to a copy.
   */
  private final Matrix mMatrix = new Matrix();
  Rect mMeasureBounds = new Rect();
  Rect mMeasureBounds1 = new Rect();
  /**
   * Result buffer returned by measureTextSize. Each call overwrites it, so callers must copy the
   * values before measuring again.
   */
  float[] mBoundsArray = new float[2];
  private int mWidth, mHeight;
  /**
   * Device pixels per logical unit.
   */
  private final float mScale;
  private Bitmap mBitmap;

  public Canvas(int width, int height, float ratio) {
    mPaint.setAntiAlias(true);
    mWidth = width;
    mHeight = height;
    mScale = ratio;
    // With any non-positive argument no bitmap is made and getBitmap returns null.
    // drawLinearGradient reads mBitmap, so it needs a positive size. Sizes round up: width 33 at
    // ratio 2.5 gives 82.5, so 83 pixels.
    if (width > 0 && height > 0 && ratio > 0) {
      mBitmap = Bitmap.createBitmap((int) Math.ceil(width * ratio), (int) Math.ceil(height * ratio), Bitmap.Config.ARGB_8888);
      mCanvas.setBitmap(mBitmap);
    }
  }

  /**
   * Stretches the whole bitmap into a width by height box whose corner sits at offsetX, offsetY in
   * logical space. A null or recycled bitmap is skipped.
   */
  public void drawImage(Bitmap bitmap, float offsetX, float offsetY, float width, float height) {
    if(bitmap != null && !bitmap.isRecycled()) {
      mCanvas.save();
      // These post-scales are concatenated onto a copy of mMatrix, so mMatrix itself keeps only
      // the set transform.
      Matrix transform = new Matrix(mMatrix);
      transform.postScale(1, -1, mWidth / 2f, mHeight / 2f);
      transform.postScale(mScale, mScale, 0, 0);
      mCanvas.setMatrix(transform);
      mCanvas.clipPath(mClipPath);
      mCanvas.translate(offsetX, offsetY);
      // An opaque colour gives the paint full alpha, so a translucent colour from setPaint does
      // not fade the image. The paint stays black until the next setPaint.
      mPaint.setColor(Color.BLACK);
      srcRect.set(0,0,bitmap.getWidth(),bitmap.getHeight());
      dstRect.set(0,0,width, height);
      Matrix matrix = new Matrix();
      // FILL scales each axis on its own: a 100 by 50 bitmap into a 20 by 10 box scales by 0.2
      // both ways.
      matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
      // Flipping about the box centre mirrors the image back, so it appears upright despite the
      // canvas flip.
      matrix.postScale(1, -1, dstRect.width() / 2f, dstRect.height() / 2f);
      mCanvas.drawBitmap(bitmap, matrix, mPaint);
      mCanvas.restore();
    }
  }

  /**
   * Scratch rectangles reused by drawImage on each call.
   */
  RectF srcRect = new RectF();
  RectF dstRect = new RectF();

  /**
   * colorArray holds stops of five floats each: alpha, red, green and blue in 0..1, then the stop
   * position.
   */
  public void drawLinearGradient(float[] colorArray, float fromX, float fromY, float toX, float toY) {
    if (colorArray.length == 0 || colorArray.length % 5 != 0)
      throw new RuntimeException("setTransform(transform) parameter is incorrect");
    mCanvas.save();
    Matrix transform = new Matrix(mMatrix);
    transform.postScale(1, -1, mWidth / 2f, mHeight / 2f);
    transform.postScale(mScale, mScale, 0, 0);
    mCanvas.setMatrix(transform);
    mCanvas.clipPath(mClipPath);

    // Ten floats give two stops, for example opaque red at position 0 and opaque blue at position
    // 1.
    int pointCount = colorArray.length / 5;
    int[] colors = new int[pointCount];
    float[] positions = new float[pointCount];
    for (int i = 0; i < pointCount; i++) {
      int point = i * 5;
      colors[i] = argb(colorArray[point], colorArray[point + 1], colorArray[point + 2], colorArray[point + 3]);
      positions[i] = colorArray[point + 4];
    }
    LinearGradient shader = new LinearGradient(fromX, fromY, toX, toY, colors, positions, Shader.TileMode.CLAMP);
    mPaint.setShader(shader);
    // Fills a rectangle the size of the bitmap's pixels in logical coordinates. The clip path
    // limits what is actually painted.
    mCanvas.drawRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mPaint);
    // Clearing the shader makes later draws use the flat paint colour again.
    mPaint.setShader(null);
    mCanvas.restore();
  }

  public void drawRadialGradient(float[] colorArray, float startX, float startY, float startRadius, float endX, float endY, float endRadius, float rotation) {
  }

  /**
   * Rebuilds mPath from data on every call and draws it with the current paint style, colour and
   * shadow.
   */
  public void drawPath(float... data) {
    mCanvas.save();
    Matrix transform = new Matrix(mMatrix);
    transform.postScale(1, -1, mWidth / 2f, mHeight / 2f);
    transform.postScale(mScale, mScale, 0, 0);
    mCanvas.setMatrix(transform);
    mCanvas.clipPath(mClipPath);
    pointsArrayApplyToPath(data, mPath);
    mCanvas.drawPath(mPath, mPaint);
    mCanvas.restore();
  }

  public void drawText(String text, String _font, float fontSize, float[] pos, float width, float offsetY, int verticalAlignment) {
    // Only the left and right codes change alignment; the centre code and any unknown value keep
    // ALIGN_CENTER.
    Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    switch (verticalAlignment) {
      case Canvas.PAINT_TEXT_ALIGNMENT_LEFT:
        alignment = Layout.Alignment.ALIGN_NORMAL;
        break;
      case Canvas.PAINT_TEXT_ALIGNMENT_CENTER:
        break;
      case Canvas.PAINT_TEXT_ALIGNMENT_RIGHT:
        alignment = Layout.Alignment.ALIGN_OPPOSITE;
        break;
    }

    mCanvas.save();
    // The offset, and the mapping below, are both written into the caller's pos array.
    pos[1] = pos[1] + offsetY;
    Matrix matrix = new Matrix(mMatrix);
    matrix.postScale(1, -1, mWidth / 2f, mHeight / 2f);
    matrix.postScale(mScale, mScale, 0, 0);

    Matrix transform = new Matrix(mMatrix);
    transform.postScale(1, -1, mWidth / 2f, mHeight / 2f);
    transform.mapPoints(pos);
    // A second flip cancels the first, leaving mMatrix and then the ratio scale, so glyphs are not
    // mirrored. The layout origin is then pre-translated by the mapped pos.
    transform.postScale(1, -1, mWidth / 2f, mHeight / 2f);
    transform.postScale(mScale, mScale, 0, 0);

    transform.preTranslate(pos[0], pos[1]);
    mCanvas.setMatrix(transform);

    Matrix matrix1 = new Matrix();
    transform.invert(matrix1);

    matrix.preConcat(matrix1);
    mCanvas.clipPath(mClipPath);
    mPaint.setTextSize(fontSize);
    // Wraps at ceil(width) with normal line spacing and font padding, the same settings
    // measureTextSize uses, so measured sizes match what is drawn.
    StaticLayout layout = new StaticLayout(text, mPaint, (int) Math.ceil(width), alignment, 1, 0, true);
    layout.draw(mCanvas);
    mCanvas.restore();
  }

  public Bitmap getBitmap() {
    return mBitmap;
  }

  /**
   * Returns the widest wrapped line and the total layout height in the shared mBoundsArray. It
   * also leaves fontSize set on the shared paint.
   */
  public float[] measureTextSize(String text, String _font, float fontSize, float width, float lineHeight) {
    mPaint.setTextSize(fontSize);
    StaticLayout layout = new StaticLayout(text, mPaint, (int) Math.ceil(width), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
    float maxWidth = 0;
    for (int i = 0; i < layout.getLineCount(); i++) {
      maxWidth = Math.max(maxWidth, layout.getLineWidth(i));
    }
    mBoundsArray[0] = maxWidth;
    mBoundsArray[1] = layout.getHeight();
    return mBoundsArray;
  }

  /**
   * The field is cleared before recycling, so getBitmap then returns null rather than a recycled
   * bitmap.
   */
  public void recycleBitmap() {
    Bitmap bitmap = mBitmap;
    mBitmap = null;
    if (bitmap != null) {
      bitmap.recycle();
    }
  }

  public void setClipPath(float... points) {
    if (points == null) throw new RuntimeException("setClipPath(points) parameter is incorrect");
    // The outline stays until the next call, and every draw method clips to it.
    pointsArrayApplyToPath(points, mClipPath);
  }


  public void setPaint(
      int drawingMode,
      int blendMode,
      int strokeCap,
      int strokeJoin,
      float strokeWidth,
      float[] color,
      float[] shadowOffset,
      float shadowBlur,
      float[] shadowColor
  ) {
    // In each of these switches, an unknown code leaves the paint's previous setting unchanged.
    switch (drawingMode) {
      case PAINT_PATH_DRAWING_MODE_FILL:
        mPaint.setStyle(Paint.Style.FILL);
        break;
      case PAINT_PATH_DRAWING_MODE_STROKE:
        mPaint.setStyle(Paint.Style.STROKE);
        break;
    }

    switch (strokeCap) {
      case PAINT_PATH_STROKE_CAP_BUTT:
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        break;
      case PAINT_PATH_STROKE_CAP_ROUND:
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        break;
      case PAINT_PATH_STROKE_CAP_SQUARE:
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        break;
    }

    switch (strokeJoin) {
      case PAINT_PATH_STROKE_JOIN_MITER:
        mPaint.setStrokeJoin(Paint.Join.MITER);
        break;

      case PAINT_PATH_STROKE_JOIN_ROUND:
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        break;

      case PAINT_PATH_STROKE_JOIN_BEVEL:
        mPaint.setStrokeJoin(Paint.Join.BEVEL);
        break;
    }

    mPaint.setStrokeWidth(strokeWidth);
    // color is alpha, red, green and blue, each in 0..1.
    final int renderColor = argb(color[0], color[1], color[2], color[3]);
    mPaint.setColor(renderColor);

    // A shadow colour with all four components zero turns the shadow off rather than drawing a
    // transparent one.
    if (shadowColor[0] != 0 || shadowColor[1] != 0 || shadowColor[2] != 0 || shadowColor[3] != 0) {
      mPaint.setShadowLayer(shadowBlur, shadowOffset[0], shadowOffset[1], argb(shadowColor[0], shadowColor[1], shadowColor[2], shadowColor[3]));
    } else
      mPaint.clearShadowLayer();
  }

  /**
   * Keeps elements 0-2, 4-6 and 8-10, which is the upper-left 3x3 when the 16 floats are read in
   * rows of four. Matrix.setValues takes these in row order; the fourth row and column are
   * dropped.
   */
  public void setTransform(float... combinedTransMat16) {
    if (combinedTransMat16 == null || combinedTransMat16.length == 0 || combinedTransMat16.length != 16) {
      throw new RuntimeException("setTransform(transform) parameter is incorrect");
    }

    float[] mat2D = new float[]{
        combinedTransMat16[0],
        combinedTransMat16[1],
        combinedTransMat16[2],
        combinedTransMat16[4],
        combinedTransMat16[5],
        combinedTransMat16[6],
        combinedTransMat16[8],
        combinedTransMat16[9],
        combinedTransMat16[10],
    };
    mMatrix.setValues(mat2D);
  }

  /**
   * Region works in whole numbers, so coordinates are multiplied by ten to keep one decimal place:
   * (1.25, 3.0) tests pixel (12, 30). The caller's points array is scaled in place.
   */
  public boolean testPathContainsPoint(float[] points, float pointX, float pointY) {
    Path path = new Path();
    for (int i = 0; i < points.length; i++) {
      points[i] = points[i] * 10;
    }
    pointX = pointX * 10;
    pointY = pointY * 10;
    pointsArrayApplyToPath(points, path);
    RectF rectF = new RectF();
    path.computeBounds(rectF, true);
    Region region = new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    boolean result = false;
    // setPath returns false when the path covers no pixels inside its bounds, and the point is
    // then reported as outside.
    if (region.setPath(path, region)) {
      result = region.contains((int) pointX, (int) pointY);
    }

    return result;
  }

  /**
   * Packs 0..1 channels into an ARGB int, rounding each to the nearest step: 0.5 gives 127.5 + 0.5
   * = 128. A value above 1 needs more than eight bits, and the extra bits spill into the
   * neighbouring channel.
   */
  static int argb(float alpha, float red, float green, float blue) {
    return ((int) (alpha * 255 + 0.5f) << 24) | ((int) (red * 255 + 0.5f) << 16) | ((int) (green * 255 + 0.5f) << 8) | (int) (blue * 255 + 0.5f);
  }

  // Positive infinity closes the current sub-path, negative infinity starts a new one;
  // the first point of a sub-path is a moveTo, the following triples are cubic segments.
  private static void pointsArrayApplyToPath(float[] points, Path path) {
    // Reset first so the target path holds only the points decoded here.
    path.reset();
    FloatBuffer buffer = FloatBuffer.allocate(points.length);
    buffer.put(points);
    ((Buffer) buffer).position(0);
    boolean newSubPath = true;

    while (true) {
      while (buffer.remaining() > 0) {
        float x1 = buffer.get();
        if (x1 == Float.POSITIVE_INFINITY) {
          path.close();
          newSubPath = true;
        } else if (x1 == Float.NEGATIVE_INFINITY) {
          // Negative infinity leaves the current sub-path open; the next point starts a new one.
          newSubPath = true;
        } else {
          float y1 = buffer.get();
          if (newSubPath) {
            path.moveTo(x1, y1);
            newSubPath = false;
          } else {
            // A cubic reads six floats in all. A truncated segment makes buffer.get throw
            // BufferUnderflowException. For example, 0,0, 1,1, 2,2, 3,3, +Infinity gives
            // moveTo(0,0), cubicTo(1,1,2,2,3,3) and close.
            float x2 = buffer.get();
            float y2 = buffer.get();
            float x3 = buffer.get();
            path.cubicTo(x1, y1, x2, y2, x3, buffer.get());
          }
        }
      }

      return;
    }
  }
}
