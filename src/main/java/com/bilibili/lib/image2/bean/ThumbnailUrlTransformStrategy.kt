package com.bilibili.lib.image2.bean

import app.core.UriResolver

/**
 * 定制UrlTransformation的规则.
 *
 * 基于Url修改的策略, 用于缩略图的变换, 默认转换规则是[ThumbUrlTransformStrategyUtils.defaultStrategy]
 *
 *
 * 默认可选的策略有
 *
 * - 默认策略 [ThumbUrlTransformStrategyUtils.defaultStrategy]
 *
 * - 进阶策略 [ThumbUrlTransformStrategyUtils.advancedStrategy]
 *
 * - 模糊变换规则 [ThumbUrlTransformStrategyUtils.blurStrategy]
 *
 * - 样式变换规则 [ThumbUrlTransformStrategyUtils.stylingStrategy]
 *
 * - 策略组合 [ThumbUrlTransformStrategyUtils.combineStrategy]
 *
 * @property transformation 定制的策略, [UriResolver]
 */
abstract class ThumbnailUrlTransformStrategy internal constructor(
    internal val transformation: UriResolver,
)
