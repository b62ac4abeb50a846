package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * A danmaku block list as it is stored: its entries (keywords, regexes, publisher ids).
 */
@Keep
public class BlockedKeywords<T extends BaseKeywordItem> {
    public List<T> mKeywordItems = new ArrayList<>();
}
