package app.core

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason

/**
 * One answer of the pay page's season query. [retry] is the query's flag (set after a remote
 * sign-in and on each retry): while the season is not paid yet, the page asks again.
 */
class PaySeasonData(private val season: BangumiUniformSeason, private val retry: Boolean) {

    fun season(): BangumiUniformSeason = season

    fun shouldRetry(): Boolean = retry
}
