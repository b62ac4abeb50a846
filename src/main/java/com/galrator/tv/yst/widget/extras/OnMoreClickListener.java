/*
 * Single-method callback interface whose implementers receive a no-argument notification with no
 * result.
 */
package com.galrator.tv.yst.widget.extras;

public interface OnMoreClickListener {
   void onMoreClick();
}
