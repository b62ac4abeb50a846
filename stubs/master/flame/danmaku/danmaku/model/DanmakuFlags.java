// Stand-in for the danmaku engine's shared flags (outside code, no registry serves it), written from its callers: counters that items compare with to know that a setting changed.
package master.flame.danmaku.danmaku.model;

public class DanmakuFlags {
    public int measureFlag;
    public int prepareFlag;
    public int filterFlag;
    public int filteredFlag;
    public int visibilityFlag;
    public int loadedFlag;
    public int shownFlag;
    public int dismissFlag;

    /** Text size, font or stroke changed: every item measures again. */
    public void updateMeasureFlag() {
        measureFlag++;
        prepareFlag++;
    }

    /** Filters or block settings changed: every item is filtered again. */
    public void updateFilterFlag() {
        filterFlag++;
        filteredFlag++;
    }

    /** Type visibility changed. */
    public void updateVisibleFlag() {
        visibilityFlag++;
    }

    /** A new load or seek: items count as loaded, shown and dismissed afresh. */
    public void updateFirstShownFlag() {
        loadedFlag++;
        shownFlag++;
        dismissFlag++;
    }
}
