/*
 * Abstract adapter base for drop-down submenu lists, generic over SubMenuItem subtypes.
 */
package tv.danmaku.bili.widget.dropdownmenu;

import tv.danmaku.bili.widget.section.adapter.BaseAdapter;

public abstract class BaseSubMenuAdapter<T extends SubMenuItem> extends BaseAdapter {

}
