/*
 * Callback that receives the position of an item judged really on screen.
 */
package com.galrator.tv.yst.util;

/**
 * item 可见时的回调
 */
public interface OnItemExposeListener {
    void onItemViewRealVisible(int position);
}
