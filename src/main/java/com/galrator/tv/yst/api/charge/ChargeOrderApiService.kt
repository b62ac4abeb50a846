/*
 * Declares the charging order endpoints: loading a panel for an up_mid and privilege_type,
 * creating an order QR for a goods_id, and checking orders. Each method returns an unstarted
 * BiliCall wrapping a GeneralResponse.
 */
package com.galrator.tv.yst.api.charge

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
interface ChargeOrderApiService {
    /**
     * A null aid is left out of the URL by Retrofit. The access_key default is read from the
     * current account on each call.
     */
    @GET("/x/tv/charging/order/panel")
    fun getPanel(
        @Query("up_mid") upMid: Long,
        @Query("privilege_type") privilegeType: Long,
        @Query("aid") aid: Long? = null,
        @Query("access_key") accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).getAccessKey()
    ): BiliCall<GeneralResponse<ChargePanel>>

    /**
     * Form-encoded, so these fields travel in the request body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/x/tv/charging/order/create_order_qr")
    fun createOrderQr(
        @Field("goods_id") goodsId: String,
        @Field("up_mid") upMid: Long,
        @Field("privilege_type") privilegeType: Long,
        @Field("access_key") accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).getAccessKey()
    ): BiliCall<GeneralResponse<ChargeOrderQr>>

    /**
     * Retrofit repeats order_ids and pay_tokens once per list element; an empty list adds no such
     * key.
     */
    @GET("/x/tv/charging/order/check")
    fun checkOrders(
        @Query("order_ids") orderIds: List<String>,
        @Query("pay_tokens") payTokens: List<String>,
        @Query("access_key") accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).getAccessKey()
    ): BiliCall<GeneralResponse<ChargeOrderCheckResult>>
}
