/*
 * Describes one video's thumbnail sprite images. Each image in imgs is a grid of xCount by yCount
 * cells, each thumbWidth by thumbHeight. indexList maps a playback position to a global cell
 * number. ThumnailCache fills indexList when it is empty and derives image, row and column from
 * these counts.
 */
package com.galrator.tv.yst.player.thumnail;

import java.util.List;

public class ThumbnailInfo {
    public String pvdata;
    /** the picture x count **/
    public int xCount;
    /** the picture y count **/
    public int yCount;
    /** small bmp width **/
    public int thumbWidth;
    /** small bmp height **/
    public int thumbHeight;
    /** download url array **/
    public List<String> imgs;
    public String cid;
    public String aid;
    /** thumnail index data array, searched by progress position **/
    public List<Integer> indexList;
    public boolean isEnable = true;
    /**
     * Reported as has_ad in the thumbnail download tracking event.
     */
    public boolean hasAd = false;

    public List<ThumbnailInfo> splitThumbnailInfos;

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

    /**
     * Leaves every field at its default, so the counts are 0 and the lists null until set. xCount
     * and yCount must be set before ThumnailCache divides by their product.
     */
    public ThumbnailInfo() {

    }

    @Override
    public String toString() {
        // hasAd is not included in the string.
        return "ThumbnailInfo{"
                + "pvdata='"
                + pvdata
                + '\''
                + ", xCount="
                + xCount
                + ", yCount="
                + yCount
                + ", thumbWidth="
                + thumbWidth
                + ", thumbHeight="
                + thumbHeight
                + ", imgs="
                + imgs
                + ", cid='"
                + cid
                + '\''
                + ", aid='"
                + aid
                + '\''
                + ", indexList="
                + indexList
                + ", isEnable="
                + isEnable
                + ", splitThumbnailInfos="
                + splitThumbnailInfos
                + '}';
    }
}
