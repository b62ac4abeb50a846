/*
 * Switches read from a JSON config: grayscale mode, cover fade ratio, log level, HDR, exiting the
 * process, projection keep-alive, P2P, decoder choice and search debounce. Keys absent from the
 * JSON keep the defaults set here, such as log level 4 and HDR on.
 */
package com.galrator.tv.yst.ui.gray;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class EmergencyPlan {

    // 默认真彩，为true降级为黑白
    @JSONField(name = "is_black_white")
    public boolean isGray;

    // 详情页封面彩转灰比率
    @JSONField(name = "cover_loss")
    public float imgRate;

    // 初始化 debug
    @JSONField(name = "log_level")
    public int logLevel = 4;

    // 开启hdr
    @JSONField(name = "enable_pgc_hdr")
    public boolean enablePgcHdr = true;


    // debug 切后台，冷启动
    @JSONField(name = "exit_kill_proc")
    public boolean exitKillProc;

    // 投屏保活
    @JSONField(name = "enable_projection")
    public boolean projectionKeepLive;

    // p2p 开放 默认关闭
    @JSONField(name = "enable_p2p")
    public boolean openP2p;

    // dash 解码器降级
    @JSONField(name = "decode_type")
    public String decodeType;

    // 搜索页面5点击8 防抖频率
    @JSONField(name = "search_timewait")
    public long searchDelayInterval;

}
