package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ResString {
    public static final int empty_product_tips = R.string.empty_product_tips;
    public static final int text_next_ep_tips = R.string.text_next_ep_tips;
    public static final int text_next_page_tips = R.string.text_next_page_tips;
}
