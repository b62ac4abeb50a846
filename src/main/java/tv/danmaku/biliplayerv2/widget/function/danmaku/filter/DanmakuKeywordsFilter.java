/*
 * Decides whether a danmaku comment is blocked, using keyword rules loaded from storage through
 * BlockListStorageUtils. initData fills two lists: plain-text and publisher-id rules go into
 * keywordItems, and slash-delimited regex rules are compiled into regexPatterns. blockThis checks
 * the keyword list first and tries the regex list only when nothing matched. Comments blocked by
 * publisher id are also recorded in mBlockStorage, which getBlockItems exposes. initData must run
 * before blockThis has any rule to match, and the filter can be written to and rebuilt from a
 * Parcel.
 */
package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bilibili.lib.account.BiliAccount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.danmaku.danmaku.DanmakuParser;
import tv.danmaku.danmaku.external.comment.CommentItem;
import tv.danmaku.videoplayer.core.api.log.PlayerLog;

public class DanmakuKeywordsFilter implements DanmakuParser.Filter {
    private static final String TAG = "DanmakuKeywordsFilter";
    /**
     * Holds comments blocked by publisher id, grouped by their mTimeMilli. The synchronized
     * TreeMap keeps the keys in time order, and each bucket is a CopyOnWriteArrayList. initData
     * clears it on every reload after the first.
     */
    public SortedMap<Long, Collection<CommentItem>> mBlockStorage = Collections.synchronizedSortedMap(new TreeMap<Long, Collection<CommentItem>>());
    /**
     * Stays false until the first initData; every later call clears the old rules before loading
     * again.
     */
    private boolean initialized = false;
    private List<BaseKeywordItem> keywordItems;
    private List<Pattern> regexPatterns;
    /**
     * Lets initData clear both rule lists as one step while writeToParcel, which takes the same
     * lock, is writing keywordItems.
     */
    private final Object keywordsLock = new Object();

    /**
     * Returns true at the first rule that matches. A type 0 rule matches when its data occurs
     * anywhere in the text, ignoring case under English rules: rule "Spoil" blocks "no spoiler
     * pls". A type 2 rule matches when publisherId equals data exactly, and only this kind of
     * match also records the item. A rule is skipped when the text or publisher id it needs is
     * null or empty.
     */
    private boolean isBlockedByKeyword(@Nullable String text, String publisherId, CommentItem item) {
        if (keywordItems == null || keywordItems.isEmpty()) {
            return false;
        }
        boolean hasMatch = false;
        for (BaseKeywordItem keywordItem : keywordItems) {
            if (keywordItem == null) {
                continue;
            }

            // type 0: plain keyword, type 2: publisher id
            if (keywordItem.type == 0 && !TextUtils.isEmpty(text)) {
                hasMatch = (keywordItem.data != null) && text.toLowerCase(Locale.ENGLISH).contains(keywordItem.data.toLowerCase(Locale.ENGLISH));
            } else if (keywordItem.type == 2 && !TextUtils.isEmpty(publisherId)) {
                hasMatch = publisherId.equals(keywordItem.data);
                if (hasMatch) {
                    // The bucket is created on first use for this timestamp, so blocked comments
                    // with the same millisecond share one list.
                    Collection<CommentItem> items = mBlockStorage.get(item.mTimeMilli);
                    if (items == null) {
                        items = new CopyOnWriteArrayList<>();
                        mBlockStorage.put(item.mTimeMilli, items);
                    }
                    items.add(item);
                }
            }
            // hasMatch can only be true here when this rule matched, so breaking keeps the first
            // hit and no later rule overwrites it.
            if (hasMatch) {
                break;
            }
        }
        return hasMatch;
    }

    /**
     * Turns a type 1 rule into a Pattern. It returns null for a null item, another type, empty
     * data, an empty body or a syntax error, and a syntax error is also logged. Data written as
     * /body/flags is unwrapped, and only an i among the flags changes anything: "/abc/gi" compiles
     * "abc" with CASE_INSENSITIVE. Data not in that form, such as "abc", is compiled whole with no
     * flags.
     */
    @Nullable
    public static Pattern compile(final BaseKeywordItem item) {
        if (item == null || item.type != 1 || TextUtils.isEmpty(item.data)) {
            return null;
        }

        int flag = 0;

        String key = item.data;

        try {
            // Group 2 is greedy, so "/a/b/i" yields the body "a/b" and the flags "i".
            Pattern r = Pattern.compile("^(\\/)(.+)\\/([img]*)$");
            Matcher m = r.matcher(key);
            String flagKey = null;

            if (m.matches()) {
                key = m.group(2);
                flagKey = m.group(3);
            }

            // case-insensitive flag
            if (!TextUtils.isEmpty(flagKey)) {
                flagKey = flagKey.toLowerCase();
                flag = flagKey.contains("i") ? flag | Pattern.CASE_INSENSITIVE : flag;
            }

            if (!TextUtils.isEmpty(key)) {
                return Pattern.compile(key, flag);
            }
        } catch (Exception e) {
            PlayerLog.e(TAG, "Error when compile regex -> " + e);
            return null;
        }

        return null;
    }

    /**
     * Uses find rather than matches, so a pattern hits if it occurs anywhere in the text. It
     * returns false for empty text or when there are no patterns.
     */
    private boolean matchesRegex(@Nullable String text) {
        boolean matched = false;
        if (regexPatterns == null || regexPatterns.isEmpty() || TextUtils.isEmpty(text)) {
            return false;
        }
        for (Pattern pattern : regexPatterns) {
            if (pattern == null) {
                continue;
            }
            Matcher matcher = pattern.matcher(text);
            matched = matcher.find();
            if (matched) {
                break;
            }
        }
        return matched;
    }

    /**
     * Sorts rules by type. A type 1 rule is compiled and kept only if compile succeeds, types 0
     * and 2 go into keywordItems unchanged, and any other type is dropped. The method only
     * appends, so initData clears the lists first when reloading.
     */
    private void addKeywordItems(Collection<? extends BaseKeywordItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (BaseKeywordItem item : items) {
            if (item == null) {
                continue;
            }
            switch (item.type) {
                // regex
                case 1:
                    Pattern pattern = compile(item);
                    if (pattern != null) {
                        regexPatterns.add(pattern);
                    }
                    break;
                // plain keyword or publisher id
                case 0:
                case 2:
                    keywordItems.add(item);
                    break;
            }
        }
    }

    private void loadGlobalKeywords(Context context) {
        BlockedKeywords globalKeywords = BlockListStorageUtils.readGlobalBlockedKeywords(context);
        if (globalKeywords != null) {
            addKeywordItems(globalKeywords.mKeywordItems);
        }
    }

    /**
     * A logged-in account gets its own stored list and anyone else gets the default list. Either
     * way the rules are appended to the same lists as the global ones.
     */
    private void loadUserKeywords(Context context) {
        boolean isLogin = BiliAccount.get(context).isLogin();
        BlockedKeywords userKeywords;
        if (isLogin) {
            userKeywords = BlockListStorageUtils.readUserBlockedKeywords(context);
        } else {
            userKeywords = BlockListStorageUtils.readDefaultBlockedKeywords(context);
        }
        if (userKeywords != null) {
            addKeywordItems(userKeywords.mKeywordItems);
        }
    }

    /**
     * Returns true when the comment should be blocked, and false for a null item. The regex check
     * runs only when the keyword check found nothing, so a comment already blocked by a keyword
     * rule never reaches matchesRegex.
     */
    @Override
    public boolean blockThis(CommentItem item) {
        if (null == item) {
            return false;
        }
        String text = item.mText;
        boolean isAllowed = false;
        isAllowed = isAllowed || isBlockedByKeyword(text, item.mPublisherId, item);
        isAllowed = isAllowed || matchesRegex(text);

        return isAllowed;
    }

    /**
     * User rules load before global rules, and isBlockedByKeyword tries them in that order. On a
     * reload, mBlockStorage is emptied as well, so getBlockItems holds only matches made since the
     * latest load.
     */
    @Override
    public void initData(final Context context) {
        if (!initialized) {
            loadUserKeywords(context);
            loadGlobalKeywords(context);
            initialized = true;
        } else {
            mBlockStorage.clear();
            synchronized (keywordsLock) {
                if (keywordItems != null) {
                    keywordItems.clear();
                }
                if (regexPatterns != null) {
                    regexPatterns.clear();
                }
            }
            loadUserKeywords(context);
            loadGlobalKeywords(context);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists are written in the order the Parcel constructor reads them back: keywordItems
        // first, then regexPatterns.
        synchronized (keywordsLock) {
            dest.writeList(keywordItems);
        }
        dest.writeList(regexPatterns);
    }

    @Override
    public SortedMap<Long, Collection<CommentItem>> getBlockItems() {
        return mBlockStorage;
    }

    public DanmakuKeywordsFilter() {
        keywordItems = Collections.synchronizedList(new ArrayList<BaseKeywordItem>());
        regexPatterns = new ArrayList<>();
    }

    /**
     * Reads both lists in the order writeToParcel wrote them. If reading throws, the error is
     * logged and any list not yet assigned stays null, which the null checks in isBlockedByKeyword
     * and matchesRegex allow for.
     */
    private DanmakuKeywordsFilter(Parcel in) {
        try {
            keywordItems = Collections.synchronizedList((List<BaseKeywordItem>) in.readArrayList(getClass().getClassLoader()));
            regexPatterns = in.readArrayList(getClass().getClassLoader());
        } catch (Exception e) {
            PlayerLog.e(TAG, "Error when read from parcel -> " + e);
        }
    }

    public static final Parcelable.Creator<DanmakuKeywordsFilter> CREATOR = new Parcelable.Creator<DanmakuKeywordsFilter>() {
        @Override
        public DanmakuKeywordsFilter createFromParcel(Parcel in) {
            return new DanmakuKeywordsFilter(in);
        }

        @Override
        public DanmakuKeywordsFilter[] newArray(int size) {
            return new DanmakuKeywordsFilter[size];
        }
    };
}
