/*
 * Holder for a single spannable string, exposed as a public field.
 */
package tv.danmaku.videoplayer.core.danmaku.comment;

import android.text.SpannableStringBuilder;

public class DrawableItem {
    public SpannableStringBuilder mSpannableString;
}
