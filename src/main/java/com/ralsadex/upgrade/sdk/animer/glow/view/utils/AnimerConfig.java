/*
 * Exposes init and setGlowAnimerSwitchValue as static calls whose bodies are empty, so calling
 * them changes nothing.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.utils;

import android.content.Context;

@Deprecated
public class AnimerConfig {

    public static void init(Context context) {
    }

    public static void setGlowAnimerSwitchValue(boolean state) {

    }
}
