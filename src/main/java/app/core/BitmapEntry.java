/*
 * Holds one image entry's fixed index, count, path, name and tag, plus a bitmap that is attached
 * later and may be null until then.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class BitmapEntry {
   /**
    * The only mutable field; it stays null until setBitmap is called, and setBitmap also accepts
    * null to detach it.
    */
   @Nullable
   private Bitmap bitmap;
   private final int count;
   private final int index;
   private final String name;
   private final String path;
   private final String tag;

   /**
    * Restricted to library scope, so code outside the library obtains entries rather than building
    * them.
    */
   @RestrictTo(RestrictTo.Scope.LIBRARY)
   public BitmapEntry(int index, int count, String path, String name, String tag) {
      this.index = index;
      this.count = count;
      this.path = path;
      this.name = name;
      this.tag = tag;
   }

   @Nullable
   public Bitmap getBitmap() {
      return this.bitmap;
   }

   public String getName() {
      return this.name;
   }

   public int getCount() {
      return this.count;
   }

   public String getPath() {
      return this.path;
   }

   public int getIndex() {
      return this.index;
   }

   public void setBitmap(@Nullable Bitmap bitmap) {
      this.bitmap = bitmap;
   }
}
