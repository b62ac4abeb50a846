// Stand-in for the X5 web view's value callback: the system android.webkit.ValueCallback under the X5 name.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
