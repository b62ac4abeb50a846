/*
 * Immutable description of an animated rectangle: a name, position, size and corner-radius
 * keyframes, and a reversed flag. createAnimation turns it into a RectangleContent bound to the
 * given drawable and layer, passing this shape along as its source.
 */
package app.core;

import android.graphics.PointF;

public class RectangleShape
        implements LayerFactory
{
    private final AnimatableFloat cornerRadius;
    private final String name;
    private final Keyframes<PointF, PointF> position;
    private final boolean reversed;
    private final Keyframes<PointF, PointF> size;

    public RectangleShape(String name, Keyframes<PointF, PointF> position, Keyframes<PointF, PointF> size, AnimatableFloat cornerRadius, boolean reversed)
    {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.reversed = reversed;
    }

    @Override
    public Content2 createAnimation(com.airbnb.lottie.LottieDrawable drawable, BaseLayer layer)
    {
        return new RectangleContent(drawable, layer, this);
    }

    public AnimatableFloat getCornerRadius()
    {
        return this.cornerRadius;
    }

    public String getName()
    {
        return this.name;
    }

    public Keyframes<PointF, PointF> getPosition()
    {
        return this.position;
    }

    public Keyframes<PointF, PointF> getSize()
    {
        return this.size;
    }

    public boolean isReversed()
    {
        return this.reversed;
    }

    @Override
    public String toString()
    {
        // Shows only position and size; name, corner radius and the reversed flag are left out.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
