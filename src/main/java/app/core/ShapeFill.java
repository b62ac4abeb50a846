/*
 * Immutable description of a gradient fill: the constructor stores every argument as given and the
 * getters return them unchanged. createAnimation hands this model, with the drawable and layer, to
 * a new GradientFillContent. Each call therefore yields a separate content object that reads these
 * same values.
 */
package app.core;

import android.graphics.Path;

import androidx.annotation.Nullable;

public class ShapeFill implements ContentModel {
    /**
     * Holds the GradientType passed as type, returned by getAnimatedColor.
     */
    private final GradientType animatedColor;
    private final AnimatablePoint endPoint;
    private final Path.FillType fillType;
    private final GradientColor gradientColor;
    private final boolean hidden;
    /**
     * May be null, as may highlightStart; the constructor stores either without checks.
     */
    @Nullable
    private final AnimatableFloat highlightEnd;
    @Nullable
    private final AnimatableFloat highlightStart;
    private final String name;
    private final KeyframeIntegerValue opacityValue;
    private final AnimatablePoint startPoint;

    /**
     * Argument order differs from field order: type comes second but lands in animatedColor, and
     * name comes first.
     */
    public ShapeFill(String name, GradientType type, Path.FillType fillType, GradientColor color, KeyframeIntegerValue opacityValue, AnimatablePoint startPoint, AnimatablePoint endPoint, AnimatableFloat highlightStart, AnimatableFloat highlightEnd, boolean hidden) {
        this.animatedColor = type;
        this.fillType = fillType;
        this.gradientColor = color;
        this.opacityValue = opacityValue;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
        this.highlightStart = highlightStart;
        this.highlightEnd = highlightEnd;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public GradientColor getColorValue() {
        return this.gradientColor;
    }

    public KeyframeIntegerValue getOpacityValue() {
        return this.opacityValue;
    }

    public Path.FillType getFillType() {
        return this.fillType;
    }

    public AnimatablePoint getStartPoint() {
        return this.startPoint;
    }

    public AnimatablePoint getEndPoint() {
        return this.endPoint;
    }

    public GradientType getAnimatedColor() {
        return this.animatedColor;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public Content createAnimation(com.airbnb.lottie.LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        return new GradientFillContent(lottieDrawable, baseLayer, this);
    }
}
