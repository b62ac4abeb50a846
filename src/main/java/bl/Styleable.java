package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class Styleable {
    public static final int[] PersonalOverlapCover = R.styleable.PersonalOverlapCover;
    public static final int PersonalOverlapCover_behindCover = R.styleable.PersonalOverlapCover_behindCover;
    public static final int PersonalOverlapCover_behindCoverAlpha = R.styleable.PersonalOverlapCover_behindCoverAlpha;
    public static final int PersonalOverlapCover_behindCoverWidth = R.styleable.PersonalOverlapCover_behindCoverWidth;
    public static final int PersonalOverlapCover_behindHeight = R.styleable.PersonalOverlapCover_behindHeight;
    public static final int PersonalOverlapCover_frontCover = R.styleable.PersonalOverlapCover_frontCover;
    public static final int PersonalOverlapCover_frontCoverAlpha = R.styleable.PersonalOverlapCover_frontCoverAlpha;
    public static final int PersonalOverlapCover_frontCoverWidth = R.styleable.PersonalOverlapCover_frontCoverWidth;
}
