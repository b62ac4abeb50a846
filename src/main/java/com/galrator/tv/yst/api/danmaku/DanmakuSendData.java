/*
 * Mutable holder for one outgoing text, its kind, size and colour, with defaults.
 */
package com.galrator.tv.yst.api.danmaku;

public class DanmakuSendData {
    public CharSequence text; // 发送的弹幕或评论正文
    public int type = 1;  // 0 表示评论，1表示弹幕
    public int textSize = 25;
    public int textColor = 0xFFFFFF;

}
