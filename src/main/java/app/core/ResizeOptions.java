/*
 * Immutable resize target with positive width and height, plus a maximum size and aspect ratio
 * that default to 2048 and about two thirds. The shorter constructors chain to the full one,
 * filling in these defaults.
 */
package app.core;

import java.util.Locale;

import javax.annotation.Nullable;

public class ResizeOptions {
   public final float aspectRatio;
   public final int height;
   public final float maxSize;
   public final int width;

   public ResizeOptions(int width, int height) {
      this(width, height, 2048.0F);
   }

   public ResizeOptions(int width, int height, float maxSize) {
      this(width, height, maxSize, 0.6666667F);
   }

   /**
    * Width and height must each be above zero to pass the checks; maxSize and aspectRatio are not
    * checked.
    */
   public ResizeOptions(int width, int height, float maxSize, float aspectRatio) {
      boolean valid;
      if (width > 0) {
         valid = true;
      } else {
         valid = false;
      }

      Preconditions2.checkTrue(valid);
      if (height > 0) {
         valid = true;
      } else {
         valid = false;
      }

      Preconditions2.checkTrue(valid);
      this.width = width;
      this.height = height;
      this.maxSize = maxSize;
      this.aspectRatio = aspectRatio;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ResizeOptions)) {
         return false;
      } else {
         ResizeOptions options = (ResizeOptions)other;
         boolean equal;
         // Only width and height are compared, so options differing just in maxSize or aspectRatio
         // are equal, which matches hashCode mixing only those two fields.
         if (this.width == options.width && this.height == options.height) {
            equal = true;
         } else {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public int hashCode() {
      return HashUtils.mixHash(this.width, this.height);
   }

   @Override
   public String toString() {
      // A null locale applies no localization; a width of 640 and height of 480 print as 640x480.
      return String.format((Locale)null, "%dx%d", this.width, this.height);
   }
}
