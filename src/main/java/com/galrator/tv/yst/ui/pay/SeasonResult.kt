package com.galrator.tv.yst.ui.pay

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason

/**
 * A season loaded by PayViewModel.querySeason. needRetry is the query's refresh flag: an unpaid
 * season is queried again while it is set.
 */
class SeasonResult(val season: BangumiUniformSeason, val needRetry: Boolean)
