/*
 * Groups the ids (avid, cid, seasonId, epId), live flag, session id, a link or local File, a
 * DanmakuParser.Filter and paging fields as public fields; it has no logic beyond toString.
 */
package tv.danmaku.danmaku.external;

import java.io.File;

import tv.danmaku.danmaku.DanmakuParser;

public class DanmakuItem {
    public long avid;
    public long cid;
    public boolean isLive;
    public String sessionId;
    public String link;
    // 本地路径
    public File localFile = null;
    public DanmakuParser.Filter filter;
    public int playFrom;
    public String form;
    public int page;
    public boolean isHighLineMode = false;
    public long seasonId;
    public long epId;

    /**
     * Prints only avid, cid, isLive, sessionId, localFile and form, so link, filter, page and the
     * other fields do not show in log output.
     */
    @Override
    public String toString() {
        return "DanmakuItem{" +
                "avid=" + avid +
                ", cid=" + cid +
                ", isLive=" + isLive +
                ", sessionId='" + sessionId + '\'' +
                ", localFile=" + localFile +
                ", form='" + form + '\'' +
                '}';
    }
}
