package com.bilibili.okretro;

/**
 * The older name of {@link BiliApiDataCallback}: told the data of a {@link GeneralResponse}, or
 * the error.
 */
public abstract class ApiDataCallback<T> extends BiliApiDataCallback<T> {
}
