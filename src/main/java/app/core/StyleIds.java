package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (style) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class StyleIds {
    public static final int Theme_Dialog_Choiceness_Rank_Loading = R.style.Theme_Dialog_Choiceness_Rank_Loading;
    public static final int Theme_Dialog_Vip_Login_Prompt = R.style.Theme_Dialog_Vip_Login_Prompt;
    public static final int Theme_Dialog_Vip_Stay_Window = R.style.Theme_Dialog_Vip_Stay_Window;
}
