/*
 * Response whose result is an inner object holding a noMark flag and info text.
 */
package com.galrator.tv.yst.api.video;

import com.bilibili.okretro.GeneralResponse;

public class LoadEpResponse<T> extends GeneralResponse<T> {

    public LoadEpResponse<T>.Result result;

    public class Result {

        public boolean noMark;

        public String info;
    }
}
