package com.bilibili.okretro;

/**
 * Another older name of {@link BiliApiDataCallback}: told the data of a {@link GeneralResponse},
 * or the error.
 */
public abstract class DataCallback<T> extends BiliApiDataCallback<T> {
}
