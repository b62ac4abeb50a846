/*
 * Declares a Retrofit endpoint that fetches cashier desk data, sending each parameter as a query
 * value and wrapping the result in a general response.
 */
package com.galrator.tv.yst.video

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.main.CashierDesk
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
public interface ICashierDeskApiService {
    /**
     * Retrofit leaves out a query parameter whose value is null but sends an empty string as an
     * empty value, so the null and empty-string defaults differ in the request; internalLinkId2
     * has no default and must always be passed.
     */
    @GET("/x/tv/background/cashier_desk")
    fun getCashierDesk(
        @Query("situation") situation: Int?,
        @Query("access_key") access_key: String?,
        @Query("buvid") buvid: String?,
        @Query("season_id") season_id: String?,
        @Query("season_type") season_type: Int?,
        @Query("entry") entry: Int? = null,
        @Query("source") source: String? = "",
        @Query("qn") qn: Int? = null,
        @Query("serial_id") serial_id: String? = "",
        @Query("is_projection") is_projection: String? = "",
        @Query("ep_id") epId: String? = "",
        @Query("aid") aid: String? = "",
        @Query("cid") cid: String? = "",
        @Query("req_type") req_type: String? = "",
        @Query("internal_link_id2") internalLinkId2: String?): BiliCall<GeneralResponse<CashierDesk>>

}
