/*
 * Immutable description of a shape fill: a name, a fill-enabled flag, a Path.FillType, an optional
 * color animation, an optional opacity animation and a hidden flag. createAnimation passes this
 * object into a new FillContent, which can read the values through the getters. fillEnabled has no
 * getter and appears only in toString.
 */
package app.core;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeFill2 implements LayerFactory {
    private final String name;
    private final boolean fillEnabled;
    private final Path.FillType fillType;
    @Nullable
    private final IntegerKeyframeAnimation color;
    @Nullable
    private final KeyframeIntegerValue opacity;
    private final boolean hidden;

    public ShapeFill2(String name, boolean fillEnabled, Path.FillType fillType, @Nullable IntegerKeyframeAnimation color, @Nullable KeyframeIntegerValue opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    /**
     * Each call creates a separate FillContent tied to the given drawable and layer. All of them
     * share this one immutable description.
     */
    @Override
    public Content2 createAnimation(LottieDrawable lottieDrawable, BaseLayer layer) {
        return new FillContent(lottieDrawable, layer, this);
    }

    @Nullable
    public IntegerKeyframeAnimation getColor() {
        return color;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public KeyframeIntegerValue getOpacity() {
        return opacity;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // Output reports fillEnabled only, for example "ShapeFill{color=, fillEnabled=true}".
        return "ShapeFill{" + "color=, fillEnabled=" + fillEnabled + '}';
    }

}
