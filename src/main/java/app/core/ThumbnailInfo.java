/*
 * Plain data holder for a thumbnail sheet: its x and y counts, thumbnail size, image list,
 * identifiers and index list, with optional nested split entries. Nothing is validated.
 */
package app.core;

import java.util.List;

public class ThumbnailInfo {
    public List<ThumbnailInfo> splitThumbnailInfos;
    /**
     * split starts false and isEnable true; the no-arg constructor leaves every other field null
     * or 0.
     */
    public boolean split = false;
    public String pvdata;
    public int xCount;
    public int yCount;
    public int thumbWidth;
    public int thumbHeight;
    public List<String> imgs;
    public String cid;
    public String aid;
    public List<Integer> indexList;
    public boolean isEnable = true;

    public ThumbnailInfo(String pvdata, int xCount, int yCount, int thumbWidth, int thumbHeight, List<String> imgs, String cid, String aid) {
        this.pvdata = pvdata;
        this.xCount = xCount;
        this.yCount = yCount;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.imgs = imgs;
        this.cid = cid;
        this.aid = aid;
    }

    public ThumbnailInfo() {
    }

    @Override
    public String toString() {
        // Nested split entries print through their own toString, and split itself is not printed.
        return "ThumbnailInfo{" +
                "pvdata='" + pvdata + '\'' +
                ", xCount=" + xCount +
                ", yCount=" + yCount +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                ", imgs=" + imgs +
                ", cid='" + cid + '\'' +
                ", aid='" + aid + '\'' +
                ", indexList=" + indexList +
                ", isEnable=" + isEnable +
                ", splitThumbnailInfos=" + splitThumbnailInfos +
                '}';
    }
}
