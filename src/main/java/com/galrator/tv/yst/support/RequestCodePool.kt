/*
 * Gathers integer request codes in one object so that callers and result handlers share the same
 * values. No two constants here have the same value, the SuperPreview ones included, so a handler
 * can tell callers apart by code alone. A new code must take an unused value. The values sit in
 * loose ranges rather than one sequence, and every one is below 20000.
 */
package com.galrator.tv.yst.support

object RequestCodePool {
    /**
     * 1000 to 1017 run without gaps. The block then jumps to 1022 and 1033, so 1018 to 1021 and
     * 1023 to 1032 are unused in this object.
     */
    const val REQUEST_CODE_PAY_LOGIN_REQUEST = 1000
    const val REQUEST_CODE_PAY_VIP_REQUEST = 1001
    const val REQUEST_CODE_VIDEO_EP_BUY = 1002
    const val AUTO_LOGIN_REQUEST = 1003
    const val REQUEST_CODE_VIDEO_OPEN_VIP = 1004
    const val REQUEST_CODE_TRIPLE_CONNECT = 1005
    const val REQUEST_CODE_PAY_VIP_LOGIN = 1006
    const val LOGIN_FREE_LOGIN_REQUEST = 1007
    const val REQUEST_CODE_VIDEO_OPEN_TICKET = 1008
    const val REQUEST_CODE_TICKET_END = 1009
    const val REQUEST_CODE_AWARD = 1010
    const val REQUEST_CODE_FEED_VIP = 1011
    const val REQUEST_CODE_NEGATIVE_LOGIN = 1012
    const val REQUEST_CODE_VIP_JUMP_TO_HALF = 1013
    const val REQUEST_CODE_VIDEO_EP_POINT_BUY = 1014
    const val REQUEST_CODE_PLAY_BUFFER_LOGIN = 1015
    const val REQUEST_CODE_LIVE_VIP_LOGIN = 1016
    const val REQUEST_CODE_LIVE_NO_VIP_TRY = 1017
    const val REQUEST_CODE_RENEW = 1022
    const val LOGIN_WITH_MULTI_DEVICE_REQUEST = 1033
    const val FEED_BACK_REQUEST = 12352
    const val REQUEST_CODE_BUBBLE = 2341
    const val REQUEST_CODE_MODE_SWITCH_LOGIN = 2342
    const val REQUEST_CODE_MODE_VERIFY = 2343
    /**
     * 100 and 101 are the only codes below 1000.
     */
    const val QUALITY_LOGIN_REQUEST_CODE = 100
    const val SPONSOR_QUALITY_LOGIN_REQUEST_CODE = 101
    const val QUALITY_VIP_BUY_REQUEST_CODE = 9998
    const val PLAY_LOGIN_REQUEST = 12343
    const val REQUEST_CODE_BANGUMI_LOGIN = 12342
    const val REQUEST_CODE_RELOAD_LIVE_DM = 9999
    const val LOGIN_REQUEST_TO_FOLLOW = 9994
    const val REQUEST_CODE_DETAIL_PAGE = 9990
    const val REQUEST_CODE_UPPER = 9991
    const val REQUEST_CODE_FOLLOW_LOGIN = 9992
    const val REQUEST_CODE_THUMB_FOLLOW_LOGIN = 9988
    const val REQUEST_CODE_DOLBY_VIP_BUY_REQUEST_CODE = 9993
    const val REQUEST_CODE_COLLECTION_LOGIN = 9995
    const val REQUEST_CODE_INSERT_LOGIN = 9996
    const val REQUEST_CODE_LIKE_LOGIN = 9997
    const val REQUEST_CODE_KIDS_GUIDE_LOGIN = 19984
    const val REQUEST_CODE_CHRONOS_LOGIN = 9989
    const val REQUEST_CODE_DIALOG_TO_CHILD = 2021
    const val REQUEST_CODE_KID_PLAYLIST_LOGIN = 2022
    const val REQUEST_CODE_CHECKOUT_REFRESH = 2026
    const val REQUEST_CODE_BENEFIT = 2027
    const val REQUEST_CODE_FREE_EP_PAYMENT = 2889
    const val REQUEST_CODE_RCMD_CLASS_PAYMENT = 2890
    const val REQUEST_CODE_FREE_EP_PAYMENT_END = 2891
    const val REQUEST_CODE_AUTO_PLAY_RECOMMEND_BACK = 2888

    /**
     * Codes follow one another from 2892, so REQUEST_CODE_VIP is 2893 and
     * REQUEST_CODE_PREVIEW_PAYMENT is 2894, just above the 2888 to 2891 codes. Changing
     * REQUEST_CODE_LOGIN moves all three.
     */
    object SuperPreview {
        const val REQUEST_CODE_LOGIN = 2892
        const val REQUEST_CODE_VIP = REQUEST_CODE_LOGIN + 1
        const val REQUEST_CODE_PREVIEW_PAYMENT = REQUEST_CODE_VIP + 1

        /**
         * A code added to SuperPreview must also be added here, or isSuperPreviewRequestCode
         * returns false for it.
         */
        private val superPreviewCodes = intArrayOf(REQUEST_CODE_LOGIN, REQUEST_CODE_VIP, REQUEST_CODE_PREVIEW_PAYMENT)

        fun isSuperPreviewRequestCode(requestCode: Int): Boolean {
            // Linear search over three entries; for example 2893 gives true and 2891 gives false.
            return requestCode in superPreviewCodes
        }
    }

    const val REQUEST_CODE_GOOD_LIST = 2000
    const val REQUEST_CODE_GOOD_BUY = 2001
    const val REQUEST_CODE_JUMP_PARENT_MANAGE = 2002
    const val REQUEST_CODE_CLOSE_LOCK = 2003
    const val REQUEST_CODE_JUMP_CHILD_SETTING = 2004
    const val REQUEST_CODE_EXIT_CHILD_MODE = 2005
    const val REQUEST_CODE_JUMP_CHILD_FIRST_SETTING = 2006
    const val REQUEST_CODE_LOGIN_TO_CHILD = 2020
}
