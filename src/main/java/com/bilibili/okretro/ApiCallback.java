package com.bilibili.okretro;

/**
 * The older name of {@link BiliApiCallback}: a retrofit callback told the parsed body or the
 * error, unless cancelled.
 */
public abstract class ApiCallback<T> extends BiliApiCallback<T> {
}
