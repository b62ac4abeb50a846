/*
 * Holds a width, a height and down and up x/y coordinates, which fastjson writes under the
 * double-underscore names.
 */
package com.bilibili.ad.common.reporter.commercial;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class Motion {
    @JSONField(name = "__width__")
    public int __width__ = -999;
    @JSONField(name = "__height__")
    public int __height__ = -999;
    @JSONField(name = "__downx__")
    public int __downx__ = -999;
    @JSONField(name = "__downy__")
    public int __downy__ = -999;
    @JSONField(name = "__upx__")
    public int __upx__ = -999;
    @JSONField(name = "__upy__")
    public int __upy__ = -999;

    /**
     * Stores the six arguments unchanged: width goes to __width__, downx to __downx__, and so on.
     */
    public Motion(int width, int height, int downx, int downy, int upx, int upy) {
        __width__ = width;
        __height__ = height;
        __downx__ = downx;
        __downy__ = downy;
        __upx__ = upx;
        __upy__ = upy;
    }

    /**
     * Leaves every field at -999.
     */
    public Motion() {
    }
}
