/*
 * Holds one routing request: the actual Uri, an extras Bundle gathered from its query string and
 * RESTful path segments, an optional Context, an unsupported callback and the owning RouteMapping.
 * The constructor fills extras from the query at once. attach(Uri) later adds the original pattern
 * and the values parsed against it, and with(Bundle) merges caller extras, so later puts overwrite
 * earlier keys. Subclasses implement call(), which open() delegates to, and release() hands the
 * Uri back to the attached mapping.
 */
package com.bilibili.lib.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Set;

public abstract class Route {


    public interface OnUnsupported {
        void unsupported(Context context, Uri uri, Bundle extras);
    }

    /**
     * 路由原始 Uri key
     */
    public static final String ROUTE_URI_DEF = "route_uri_original";
    /**
     * 路由实际 Uri key
     */
    public static final String ROUTE_URI_ACT = "route_uri_actual";
    /**
     * Callback that ignores the unsupported event, for callers who want no reaction.
     */
    public static final OnUnsupported NoopOnUnsupported = new OnUnsupported() {
        @Override
        public void unsupported(Context context, Uri uri, Bundle extras) {

        }
    };
    /**
     * 路由匹配使用的实际 Uri
     */
    @NonNull
    protected final Uri mUri;
    /**
     * 当路由不支持时，回调。
     */
    @Nullable
    protected OnUnsupported mOnUnsupported;
    /**
     * 路由所在的页面
     */
    @Nullable
    protected Context mContext;
    @Nullable
    protected RouteMapping mMapping;
    /**
     * 路由定义的原始 Uri
     */
    @Nullable
    protected Uri mOriginalUri;
    /**
     * 解析 mUri 和 mOriginalUri 产生的数据
     */
    @NonNull
    protected Bundle mExtras = new Bundle();


    /**
     * The actual Uri string is stored under ROUTE_URI_ACT first, so a query parameter with the
     * same name replaces it in mExtras.
     */
    public Route(@NonNull Uri uri) {
        mUri = uri;
        mExtras.putString(ROUTE_URI_ACT, uri.toString());
        // parseQuery may return Bundle.EMPTY, and the null and empty checks skip the merge in that
        // case.
        Bundle queryExtras = parseQuery(uri);
        if (queryExtras != null && !queryExtras.isEmpty()) {
            mExtras.putAll(queryExtras);
        }
    }

    /**
     * 设置路由所在的页面
     */
    public Route with(@Nullable Context context) {
        mContext = context;
        return this;
    }

    /**
     * 添加额外数据
     */
    public Route with(@Nullable Bundle extras) {
        if (extras != null) {
            mExtras.putAll(extras);
        }
        return this;
    }

    /**
     * 设置当路由不支持时的回调。
     */
    public Route with(OnUnsupported onUnsupported) {
        mOnUnsupported = onUnsupported;
        return this;
    }

    /**
     * 触发 Route 打开
     *
     * @param <T> 由实现类决定类型
     * @return 返回值和实现相关
     */
    abstract public <T> T call();

    public void open() {
        call();
    }

    @NonNull
    public Bundle getExtras() {
        return mExtras;
    }

    abstract String dump();

    @NonNull
    public final Uri getUri() {
        return mUri;
    }


    public <T> T getTarget() {
        return null;
    }

    /**
     * attach Route to mapping
     */
    public Route attach(RouteMapping mapping) {
        mMapping = mapping;
        return this;
    }

    /**
     * Records the pattern Uri under ROUTE_URI_DEF, then merges the values found by matching the
     * pattern against mUri. These overwrite query values that have the same key.
     */
    public Route attach(@NonNull Uri originalUri) {
        mOriginalUri = originalUri;
        mExtras.putString(ROUTE_URI_DEF, mOriginalUri.toString());
        //根据 mOriginUri 和 mUri 计算得出的数据， 如 restful的 :Id
        Bundle restfulDefinitions = parseRestfulDefinition(mOriginalUri, mUri);
        if (restfulDefinitions != null && !restfulDefinitions.isEmpty()) {
            mExtras.putAll(restfulDefinitions);
        }
        return this;
    }

    /**
     * Does nothing until attach(RouteMapping) has been called.
     */
    public void release() {
        if (mMapping == null) return;
        mMapping.release(mUri);
    }

    /**
     * Converts each non-empty query value to a typed extra. Digit-only text becomes an int if it
     * fits in 32 bits, else a long. "true" or "false" in any case becomes a boolean, and anything
     * else stays a string. For example ?id=42&big=3000000000&on=TRUE gives int 42, long 3000000000
     * and boolean true.
     */
    static Bundle parseQuery(Uri uri) {
        Bundle bundle = Bundle.EMPTY;
        Set<String> keySet;
        try {
            keySet = uri.getQueryParameterNames();
        } catch (Exception ignore) {
            return bundle;
        }
        if (keySet == null) return bundle;
        bundle = new Bundle();

        try {
            for (String key : keySet) {
                String value = uri.getQueryParameter(key);
                if (TextUtils.isEmpty(value)) continue;
                // isDigitsOnly rejects a minus sign, so negative numbers stay strings. Digit
                // strings too long for a long throw NumberFormatException and are dropped.
                if (TextUtils.isDigitsOnly(value)) {
                    try {
                        long longValue = Long.parseLong(value);
                        if (longValue <= Integer.MAX_VALUE
                                && longValue >= Integer.MIN_VALUE) {
                            bundle.putInt(key, (int) longValue);
                        } else {
                            bundle.putLong(key, longValue);
                        }
                    } catch (NumberFormatException ignore) {
                    }
                } else if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
                    bundle.putBoolean(key, Boolean.parseBoolean(value));
                } else {
                    bundle.putString(key, value);
                }
            }
        } catch (Exception ignore) {
        }
        return bundle;
    }

    /**
     * @param originalUri 包含 restful 的 path 定义 如 /widget/:id
     * @param uri         实际 Uri 如 /widget/1
     * @return 定义的path Extras  如 /:id=1
     */
    static Bundle parseRestfulDefinition(Uri originalUri, Uri uri) {
        // Returns Bundle.EMPTY on null input, on paths that are equal ignoring case, or when the
        // prefixes before the first "/:" differ.
        Bundle bundle = Bundle.EMPTY;
        if (uri == null || originalUri == null) return bundle;

        String uriString = uri.toString();
        String originalUriString = originalUri.toString();

        // Cuts at the first '?', then removes one trailing '/' from each string.
        if (uriString.contains("?")) {
            uriString = uriString.substring(0, uriString.indexOf("?"));
        }
        if (uriString.endsWith("/")) {
            uriString = uriString.substring(0, uriString.length() - 1);
        }
        if (originalUriString.endsWith("/")) {
            originalUriString = originalUriString.substring(0, originalUriString.length() - 1);
        }

        //即使大小写不同，也视为同一个路径
        if (uriString.equalsIgnoreCase(originalUriString)) {
            return bundle;
        }

        //查看是否包含定义的 Path,如 /live/:id
        int index = originalUriString.indexOf("/:");

        // index is where "/:" starts in the pattern, and the actual path must be longer than that
        // so a value exists after the shared prefix.
        if (index < 0 || uriString.length() <= index) return bundle;

        String actPrefix = uriString.substring(0, index);
        String defPrefix = originalUriString.substring(0, index);

        //区分大小写，但不区分参数，如 /bizType/:type
        //拿 /bizType/XXX 匹配， 是可以接受的
        //但拿 /biztype/XXX 匹配， 则无法接受
        if (!actPrefix.equals(defPrefix)) {
            return bundle;
        }
        String actPath = uriString.substring(index + 1), defPath = originalUriString.substring(index + 1);

        String[] pathValues = actPath.split("/");
        String[] definitions = defPath.split("/");
        // A length mismatch is only logged. Segments are paired by position, and definitions past
        // the end of the actual path are skipped.
        if (pathValues.length != definitions.length) {
            Logger.w("Actual segments not match with definition, actual size = " + pathValues.length + ", definition size = " + definitions.length);
        }
        bundle = new Bundle();
        for (int i = 0; i < definitions.length; i++) {
            String definition = definitions[i];
            // Only segments that start with ':' and have a name after it become keys; literal
            // segments are passed over.
            if (!definition.startsWith(":") || definition.length() <= 1) continue;
            String key = definition.substring(1);

            if (pathValues.length > i) {
                if (TextUtils.isDigitsOnly(pathValues[i])) {
                    try {
                        long longValue = Long.parseLong(pathValues[i]);
                        if (longValue <= Integer.MAX_VALUE
                                && longValue >= Integer.MIN_VALUE) {
                            bundle.putInt(key, (int) longValue);
                        } else {
                            bundle.putLong(key, longValue);
                        }
                    } catch (NumberFormatException ignore) {
                    }
                } else if (pathValues[i].equalsIgnoreCase("true") || pathValues[i].equalsIgnoreCase("false")) {
                    bundle.putBoolean(key, Boolean.parseBoolean(pathValues[i]));
                } else {
                    bundle.putString(key, pathValues[i]);
                }
            }
        }
        return bundle;
    }
}
