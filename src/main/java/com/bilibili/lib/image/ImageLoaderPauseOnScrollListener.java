package com.bilibili.lib.image;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Pauses image loading while a list is dragged or flung and resumes it once the list is idle, so
 * scrolling stays smooth. Subclasses that override onScrollStateChanged call super.
 */
public class ImageLoaderPauseOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (!Fresco.hasBeenInitialized()) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Fresco.getImagePipeline().resume();
        } else {
            Fresco.getImagePipeline().pause();
        }
    }
}
