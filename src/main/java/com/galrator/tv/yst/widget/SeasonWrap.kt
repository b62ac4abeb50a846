/*
 * Wraps one BangumiUniformSeason with a loopRefresh flag.
 */
package com.galrator.tv.yst.widget

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason

/**
 * loopRefresh defaults to true, and equality compares both fields.
 */
data class SeasonWrap(val data: BangumiUniformSeason, val loopRefresh: Boolean = true)
