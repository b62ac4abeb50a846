/*
 * The vip_cfg preference helper is fetched lazily on first access.
 */
package com.galrator.tv.yst.activity

import com.bilibili.base.TVSharedPreferenceHelper

/**
 * VIP配置偏好设置初始化
 */
val VipCfgPrefsProvider by lazy {
    TVSharedPreferenceHelper.getInstance("vip_cfg")
}
