/*
 * Mutable gradient held as parallel position and color arrays; interpolate overwrites their
 * contents in place from two other gradients.
 */
package app.core;

public class GradientColor {


    private final float[] positions;
    private final int[] colors;


    public GradientColor(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }


    /**
     * Writes index by index into this instance's own arrays, so they must be at least as long as
     * the start gradient's color array. Only the two color lengths are compared, and the positions
     * arrays must be equally long. Positions are linear, so progress 0.5 between positions 0 and 1
     * gives 0.5; colors blend through GammaEvaluator.
     */
    public void interpolate(GradientColor startValue, GradientColor endValue, float progress) {
        if (startValue.colors.length == endValue.colors.length) {
            for (int i = 0; i < startValue.colors.length; i++) {
                positions[i] = com.airbnb.lottie.utils.MiscUtils.lerp(startValue.positions[i], endValue.positions[i], progress);
                colors[i] = com.airbnb.lottie.utils.GammaEvaluator.evaluate(progress, startValue.colors[i], endValue.colors[i]);
            }
        } else {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" +
                    startValue.colors.length + " vs " + endValue.colors.length + ")");
        }
    }


    /**
     * Returns the live array rather than a copy, so changes by the caller alter this gradient.
     */
    public int[] getColors() {
        return colors;
    }

    public float[] getPositions() {
        return positions;
    }

    public int getColorCount() {
        return colors.length;
    }
}
