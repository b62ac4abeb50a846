// Stand-in for the danmaku engine's display duration (outside code, no registry serves it), written from its callers: a base time in ms scaled by a speed factor.
package master.flame.danmaku.danmaku.model;

public class ContentContext {
    /** The duration in force, in ms: the base value times the factor. */
    public long value;
    private long base;
    private float factor = 1.0f;

    public ContentContext(long value) {
        this.base = value;
        this.value = value;
    }

    public void setValue(long value) {
        this.base = value;
        this.value = (long) (value * factor);
    }

    public void setFactor(float factor) {
        if (this.factor != factor) {
            this.factor = factor;
            this.value = (long) (base * factor);
        }
    }
}
