/*
 * Draws a Lottie repeater: the contents that come before it in its list, drawn several times with
 * a per-copy transform and a fade in opacity. The constructor builds animations for copy count,
 * offset and transform, adds them to the parent layer and listens to them, so any change
 * invalidates the drawable. accept must run before drawTo, getPath, setContents or updateBounds,
 * because it gathers the preceding contents into the group those methods use.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements MaskLayer, ContentNode, ListIteratorConsumer, KeyframeAnimation.AnimationListener, KeyPathElement {
   /**
    * Null until accept runs; after that it owns the contents taken from the list.
    */
   private ContentGroup content;
   private final KeyframeAnimation<Float, Float> copies;
   private final boolean hidden;
   private final LottieDrawable lottieDrawable;
   private final Matrix matrix = new Matrix();
   private final String name;
   private final KeyframeAnimation<Float, Float> offset;
   private final BaseLayer parentLayer;
   private final Path path = new Path();
   private final TransformGroup transform;

   public RepeaterContent(LottieDrawable lottieDrawable, BaseLayer parentLayer, RepeaterShape shape) {
      this.lottieDrawable = lottieDrawable;
      this.parentLayer = parentLayer;
      this.name = shape.getName();
      this.hidden = shape.isHidden();
      this.copies = shape.getCopies().createAnimation();
      parentLayer.addAnimation(this.copies);
      this.copies.addUpdateListener(this);
      this.offset = shape.getOffset().createAnimation();
      parentLayer.addAnimation(this.offset);
      this.offset.addUpdateListener(this);
      TransformGroup transformGroup = shape.getTransform().createAnimation();
      this.transform = transformGroup;
      transformGroup.addAnimationsToLayer(parentLayer);
      this.transform.addListener(this);
   }

   // Takes over every content that precedes this one in the list.
   @Override
   public void accept(ListIterator<Content2> iterator) {
      // A second call keeps the group built first, so contents are taken only once.
      if (this.content != null) {
         return;
      }

      // Walks backward until it passes this repeater, leaving the iterator just before it.
      while(iterator.hasPrevious() && iterator.previous() != this) {
      }

      ArrayList contents = new ArrayList();

      // Each earlier content is removed from the list and moved into the group.
      while(iterator.hasPrevious()) {
         contents.add(iterator.previous());
         iterator.remove();
      }

      // The backward walk collected the nearest content first, so reversing restores list order.
      Collections.reverse(contents);
      this.content = new ContentGroup(this.lottieDrawable, this.parentLayer, "Repeater", this.hidden, contents, null);
   }

   @Override
   public void drawTo(Canvas canvas, Matrix parentMatrix, int alpha) {
      // The copy count is truncated: 3.7 draws three copies, and any count below 1 draws none.
      float copyCount = this.copies.getValue();
      float offsetValue = this.offset.getValue();
      float startOpacity = (Float)this.transform.getStartOpacity().getValue() / 100.0F;
      float endOpacity = (Float)this.transform.getEndOpacity().getValue() / 100.0F;

      // Draws the highest index first, so copy 0 is painted last, on top.
      for(int index = (int)copyCount - 1; index >= 0; --index) {
         this.matrix.set(parentMatrix);
         Matrix copyMatrix = this.matrix;
         TransformGroup transformGroup = this.transform;
         float copyIndex = (float)index;
         // Each copy's transform step is offset plus index; offset 1 and index 2 use the matrix
         // for step 3.
         copyMatrix.preConcat(transformGroup.getMatrixForRepeater(offsetValue + copyIndex));
         // Opacity is interpolated between start and end at index divided by count; with 4 copies,
         // copy 2 sits at 0.5, and the result scales the incoming alpha.
         this.content.drawTo(canvas, this.matrix, (int)(MathUtils2.lerp(startOpacity, endOpacity, copyIndex / copyCount) * (float)alpha));
      }

   }

   @Override
   public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
      // Transform properties are tried first; copies and offset are checked only if the transform
      // does not take the property, and any other property is ignored.
      if (this.transform.applyValueCallback(property, callback)) {
         return;
      }

      if (property == LottieProperty.REPEATER_COPIES) {
         this.copies.setValueCallback((ValueCallback2<Float>)callback);
      } else {
         if (property != LottieProperty.REPEATER_OFFSET) {
            return;
         }

         this.offset.setValueCallback((ValueCallback2<Float>)callback);
      }

   }

   @Override
   public Path getPath() {
      // Like drawTo, adds one transformed copy per whole copy, but applies no parent matrix.
      Path contentPath = this.content.getPath();
      // The same Path object is reset and refilled on every call, so an earlier result changes
      // when this is called again.
      this.path.reset();
      float copyCount = this.copies.getValue();
      float offsetValue = this.offset.getValue();

      for(int index = (int)copyCount - 1; index >= 0; --index) {
         this.matrix.set(this.transform.getMatrixForRepeater(offsetValue + (float)index));
         this.path.addPath(contentPath, this.matrix);
      }

      return this.path;
   }

   @Override
   public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
      MathUtils2.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
   }

   @Override
   public void setContents(List<Content2> contentsBefore, List<Content2> contentsAfter) {
      this.content.setContents(contentsBefore, contentsAfter);
   }

   @Override
   public void updateBounds(RectF bounds, Matrix parentMatrix, boolean applyParents) {
      // Bounds come from the content alone; the per-copy transforms are not applied.
      this.content.updateBounds(bounds, parentMatrix, applyParents);
   }

   @Override
   public void onValueChanged() {
      // Runs on any change to copies, offset or the transform animations, so the drawable redraws.
      this.lottieDrawable.invalidateSelf();
   }

   @Override
   public String getName() {
      return this.name;
   }
}
