package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (XML) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class PageSpeedResources {
    public static final int config_page_speed = R.xml.config_page_speed;
}
