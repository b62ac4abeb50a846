package app.core;

import tv.danmaku.videoplayer.core.api.Quality;

/**
 * One playable quality of a resolved play url, as NormalResponseData and ProjectionResponseData
 * describe it to the player: its names, formats, place in the list (order), whether it is
 * available (waterMark), preview and coupon state, and why it can't be watched (reason).
 * isHdr follows from the quality number.
 */
public class QualityInfo {
    public final String quality;
    public final String description;
    public final String displayDesc;
    public final String superscript;
    public final String format;
    public final String audioFormat;
    public final String videoFormat;
    public final int order;
    public final int qn;
    public final boolean waterMark;
    public final int isPreview;
    public final boolean canQnUseCoupon;
    public final int reason;
    public final String reportParams;
    public final boolean isHdr;

    public QualityInfo(String quality, String description, String displayDesc, String format, String audioFormat,
                       String videoFormat, int order, int qn, boolean waterMark, int isPreview,
                       boolean canQnUseCoupon, int reason, String reportParams) {
        this(quality, description, displayDesc, "", format, audioFormat, videoFormat, order, qn, waterMark, isPreview,
                canQnUseCoupon, reason, reportParams);
    }

    public QualityInfo(String quality, String description, String displayDesc, String superscript, String format,
                       String audioFormat, String videoFormat, int order, int qn, boolean waterMark, int isPreview,
                       boolean canQnUseCoupon) {
        this(quality, description, displayDesc, superscript, format, audioFormat, videoFormat, order, qn, waterMark,
                isPreview, canQnUseCoupon, 0, "");
    }

    private QualityInfo(String quality, String description, String displayDesc, String superscript, String format,
                        String audioFormat, String videoFormat, int order, int qn, boolean waterMark, int isPreview,
                        boolean canQnUseCoupon, int reason, String reportParams) {
        this.quality = quality;
        this.description = description;
        this.displayDesc = displayDesc;
        this.superscript = superscript;
        this.format = format;
        this.audioFormat = audioFormat;
        this.videoFormat = videoFormat;
        this.order = order;
        this.qn = qn;
        this.waterMark = waterMark;
        this.isPreview = isPreview;
        this.canQnUseCoupon = canQnUseCoupon;
        this.reason = reason;
        this.reportParams = reportParams;
        this.isHdr = qn == Quality.QUALITY_HDR;
    }
}
