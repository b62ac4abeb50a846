/*
 * Declares the player's switches as a fixed list of LayoutSpec data: one leading note entry, then
 * 24 three-way toggles, each with a snake_case key in read and a Chinese caption in value. Every
 * toggle has the same labels, meaning default, on and off, with 0 as the radio's second argument.
 * Each toggle also has an empty example, 0 as LayoutSpec's second argument and live = -1. The
 * leading note has an empty read, and its text says that once the process is killed and restarted,
 * every item goes back to its default. Nothing here reads or writes a setting; the code only
 * builds the list.
 */
package app.core

import com.galrator.tv.yst.api.setting.SettingsRadio

/**
 * As a Kotlin object, the list is built once, when the object is first initialized, and the same
 * instance is then shared by every caller. To add a switch, append another LayoutSpec of the same
 * shape. Keep its read key distinct, since none of the 24 toggle keys repeats. Entries keep their
 * written order, so inserting or removing one shifts the index of every entry after it.
 */
object PlayerSettings {
    @JvmStatic
    val settings = listOf(
        LayoutSpec(
            SettingsItem(
                read = "",
                value = "杀进程重启后所有配置项恢复为默认设置"
            )
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_p2p",
                value = "点播P2P总开关",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_sys_p2p",
                value = "系统点播P2P",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_live_rtc",
                value = "直播P2P总开关",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "ijk_live_hls",
                value = "IJK直播HLS",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "live_video_format",
                value = "IJK直播TS",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "sys_live_hls",
                value = "系统直播HLS",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "sys_live_p2p",
                value = "系统直播P2P",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "ijk_live_hls_proj",
                value = "IJK直播投屏HLS",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "sys_live_hls_proj",
                value = "系统直播投屏HLS",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_av1",
                value = "开启AV1",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_reuse_codec",
                value = "复用解码器",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_gl_surface",
                value = "使用GLSurfaceView",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_dth_v2",
                value = "开启转封装优化",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_dth_latency",
                value = "开启转封装限速",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "switch_quality_smoothly",
                value = "无缝切换清晰度",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "force_hdr",
                value = "是否加入HDR白名单",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_soundtouch",
                value = "是否使用SoundTouch",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_dynamic_set_speed_param",
                value = "是否使用动态倍速",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_drop_frame",
                value = "允许丢帧",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_rtc_log",
                value = "打印直播P2P日志",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_decoder_trace_log",
                value = "打印解码器详细日志",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_continue_download",
                value = "系统播放器打开tcp连接复用",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "enable_http_range",
                value = "系统播放器是否range请求",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        ),
        LayoutSpec(
            SettingsItem(
                read = "force_dv",
                value = "开启杜比视界",
                example = "",
                settingsRadio = SettingsRadio(
                    labels = listOf(
                        "默认",
                        "开启",
                        "关闭"
                    ),
                    0
                )
            ),
            0,
            live = -1
        )
    )
}
