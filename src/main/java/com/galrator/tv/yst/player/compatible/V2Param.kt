/*
 * Immutable player parameter that bundles the host ViewGroup, CommonData and an optional observer.
 * params defaults to a new PlayerParamsV2 and fragment to null; as a data class it gets value
 * equality and copy.
 */
package com.galrator.tv.yst.player.compatible

import android.view.ViewGroup

import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IPlayerParam
import com.galrator.tv.yst.player.facade.data.CommonData

import tv.danmaku.biliplayerv2.PlayerParamsV2

data class V2Param(
    val container: ViewGroup,
    val data: CommonData,
    val observer: INormalPlayerObserver?,
    val params: PlayerParamsV2 = PlayerParamsV2(),
    val fragment: BaseFragment? = null
) : IPlayerParam
