/*
 * Animates shape data without blending: each keyframe yields its start value, and its end value
 * only when progress is exactly 1 and that end exists.
 */
package app.core;

import java.util.List;

public class ObjectKeyframeAnimation
        extends ComposedListBase<ShapeData>
{
    public ObjectKeyframeAnimation(List<Keyframe2<ShapeData>> keyframes)
    {
        super(keyframes);
    }

    @Override
    ShapeData getValue(Keyframe2<ShapeData> keyframe, float progress)
    {
        if ((progress == 1.0F) && (keyframe.endValue != null)) {
            return (ShapeData)keyframe.endValue;
        }
        return (ShapeData)keyframe.startValue;
    }
}
