package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class Styleable {
    public static final int[] BiliWebView = R.styleable.BiliWebView;
    public static final int BiliWebView_enableBH = R.styleable.BiliWebView_enableBH;
    public static final int BiliWebView_kernelMode = R.styleable.BiliWebView_kernelMode;
    public static final int[] SVGAImageView = R.styleable.SVGAImageView;
    public static final int SVGAImageView_antiAlias = R.styleable.SVGAImageView_antiAlias;
    public static final int SVGAImageView_autoPlay = R.styleable.SVGAImageView_autoPlay;
    public static final int SVGAImageView_clearsAfterStop = R.styleable.SVGAImageView_clearsAfterStop;
    public static final int SVGAImageView_fillMode = R.styleable.SVGAImageView_fillMode;
    public static final int SVGAImageView_loopCount = R.styleable.SVGAImageView_loopCount;
    public static final int SVGAImageView_releaseAfterStop = R.styleable.SVGAImageView_releaseAfterStop;
    public static final int SVGAImageView_source = R.styleable.SVGAImageView_source;
}
