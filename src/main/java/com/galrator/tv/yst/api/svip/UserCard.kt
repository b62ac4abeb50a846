/*
 * Maps the snake_case JSON keys of a user card onto nullable properties, each defaulting to null
 * when its key is absent.
 */
package com.galrator.tv.yst.api.svip

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class UserCard(
    @JSONField(name = "user_icon")
    var userIcon: String? = null,

    @JSONField(name = "username")
    var username: String? = null,

    @JSONField(name = "svip_icon")
    var svipIcon: String? = null,

    @JSONField(name = "vip_status")
    var vipStatus: Int? = null,

    @JSONField(name = "svip_user_subtitle")
    var svipUserSubtitle: String? = null,
    //订阅卡片
    @JSONField(name = "subscription_card")
    var subscriptionCard: SubscriptionCard? = null,
    //登录按钮
    @JSONField(name = "login_button")
    var loginButton: Button? = null
)
