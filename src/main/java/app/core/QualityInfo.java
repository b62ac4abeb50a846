package app.core;

import tv.danmaku.videoplayer.core.api.Quality;

/**
 * One playable quality of a resolved play url, as NormalResponseData and ProjectionResponseData
 * describe it to the player: its names, formats, place in the list (order), whether it is
 * available (waterMark), preview state, and why it can't be watched (reason). isHdr follows
 * from the quality number; the callers read no other of the values they pass.
 */
public class QualityInfo {
    public final String description;
    public final String displayDesc;
    public final String superscript;
    public final String format;
    public final int order;
    public final boolean waterMark;
    public final int isPreview;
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
        this.description = description;
        this.displayDesc = displayDesc;
        this.superscript = superscript;
        this.format = format;
        this.order = order;
        this.waterMark = waterMark;
        this.isPreview = isPreview;
        this.reason = reason;
        this.reportParams = reportParams;
        this.isHdr = qn == Quality.QUALITY_HDR;
    }
}
