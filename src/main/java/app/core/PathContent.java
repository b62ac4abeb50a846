/*
 * Provides a shape's outline as a Path that follows a keyframe animation. getPath rebuilds the
 * path lazily and caches it until the animation or a merge-paths item reports a change through
 * onValueChanged. That call marks the path stale and asks the drawable to redraw.
 */
package app.core;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

public class PathContent implements ContentNode, KeyframeAnimation.AnimationListener {
    /**
     * Starts false, so the first getPath builds the path.
     */
    private boolean pathValid;
    private final boolean hidden;
    private final LottieDrawable lottieDrawable;
    private final String name;
    private final KeyframeAnimation<?, Path> pathAnimation;
    private ShapeList pathMerger = new ShapeList();
    private final Path path = new Path();

    public PathContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapePathModel sd) {
        this.name = sd.getName();
        this.hidden = sd.isHidden();
        this.lottieDrawable = lottieDrawable;
        KeyframeAnimation<?, Path> animation = sd.getPathData().createAnimation();
        this.pathAnimation = animation;
        layer.addAnimation(animation);
        animation.addUpdateListener(this);
    }

    private void markDirty() {
        this.pathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ContentItem> contentsBefore, List<ContentItem> list) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            ContentItem content = contentsBefore.get(i);
            // Only earlier merge-paths items in SIMULTANEOUSLY mode are merged and listened to.
            if ((content instanceof MergePaths) && ((MergePaths) content).getMode() == MergeMode.MergeModeType.SIMULTANEOUSLY) {
                this.pathMerger.add((MergePaths) content);
                ((MergePaths) content).addListener(this);
            }
        }
    }

    @Override
    public void onValueChanged() {
        markDirty();
    }

    @Override
    public Path getPath() {
        // The same Path object is returned every time and rewritten on each rebuild, so callers
        // should not keep it across changes.
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, which is still cached.
        if (this.hidden) {
            this.pathValid = true;
            return this.path;
        }
        this.path.set(this.pathAnimation.getValue());
        this.path.setFillType(Path.FillType.EVEN_ODD);
        this.pathMerger.drawTo(this.path);
        this.pathValid = true;
        return this.path;
    }
}
