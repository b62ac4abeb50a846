// Stand-in for the ijk player engine's log store settings (where and how much it logs), written from its callers.
package tv.danmaku.ijk.media.player.foundation;

public class LoganConfig {
    public String mPathPath;
    public int mMax_memory;
    public int mis_memory;
    public int mpriority;
    public int mDay;
    public boolean misBlog;
    public boolean mdebug;
}
