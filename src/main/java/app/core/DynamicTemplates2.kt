/*
 * Supplies dynamic-view template descriptors, each getter building a new TemplateDescriptor on
 * every call instead of caching one. Every getter passes only literals, in one pattern. The first
 * argument is always "new_ott_dynamic", and the third and fourth are always "template.json" and
 * "app.js". The second and sixth repeat the same template id, and the seventh is that id under
 * "template/" with a ".zip" suffix. Only the fifth, a digit string, varies between templates
 * without following from the id.
 */
package app.core

import com.galrator.tv.ystdynamicview.pm.TemplateDescriptor

object DynamicTemplates2 {
    /**
     * For example, the id "yst-attention" gives the archive path "template/yst-attention.zip".
     * Changing an id therefore means editing the second, sixth and seventh arguments together.
     */
    fun getAttentionTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-attention",
        "template.json",
        "app.js",
        "4",
        "yst-attention",
        "template/yst-attention.zip"
    )

    fun getAwardTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-award",
        "template.json",
        "app.js",
        "1",
        "yst-award",
        "template/yst-award.zip"
    )

    /**
     * The fifth argument is passed as the String "11", not a number, so no parsing or range check
     * happens here.
     */
    fun getBookingTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-booking",
        "template.json",
        "app.js",
        "11",
        "yst-booking",
        "template/yst-booking.zip"
    )

    fun getFeedbackFeedTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-feedback-feed",
        "template.json",
        "app.js",
        "0",
        "yst-feedback-feed",
        "template/yst-feedback-feed.zip"
    )

    fun getIncreaseAttentionTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-increase-attention",
        "template.json",
        "app.js",
        "0",
        "yst-increase-attention",
        "template/yst-increase-attention.zip"
    )

    fun getLiveTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-live",
        "template.json",
        "app.js",
        "0",
        "yst-live",
        "template/yst-live.zip"
    )

    fun getLiveRemindBcTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-live-remind-bc",
        "template.json",
        "app.js",
        "0",
        "yst-live-remind-bc",
        "template/yst-live-remind-bc.zip"
    )

    fun getLiveRemindTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-live-remind",
        "template.json",
        "app.js",
        "2",
        "yst-live-remind",
        "template/yst-live-remind.zip"
    )

    fun getLiveShareTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-live-share",
        "template.json",
        "app.js",
        "1",
        "yst-live-share",
        "template/yst-live-share.zip"
    )

    /**
     * This id and the one in getShareQrTemplate start with "on-" rather than "yst-", so ids cannot
     * be derived from a shared prefix.
     */
    fun getLotteryShowTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "on-lottery-show",
        "template.json",
        "app.js",
        "1",
        "on-lottery-show",
        "template/on-lottery-show.zip"
    )

    /**
     * The getter name differs from its id "on-share-qr-vc". Only the id string, not the method
     * name, goes into the descriptor.
     */
    fun getShareQrTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "on-share-qr-vc",
        "template.json",
        "app.js",
        "1",
        "on-share-qr-vc",
        "template/on-share-qr-vc.zip"
    )

    fun getProjLoginTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-proj-login",
        "template.json",
        "app.js",
        "0",
        "yst-proj-login",
        "template/yst-proj-login.zip"
    )

    fun getFollowTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-follow",
        "template.json",
        "app.js",
        "0",
        "yst-follow",
        "template/yst-follow.zip"
    )

    fun getQuestionFeedTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-question-feed",
        "template.json",
        "app.js",
        "0",
        "yst-question-feed",
        "template/yst-question-feed.zip"
    )

    /**
     * The id "yst-question-horizonal" appears verbatim in the second, sixth and seventh arguments,
     * and all three must stay identical.
     */
    fun getQuestionHorizontalTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-question-horizonal",
        "template.json",
        "app.js",
        "0",
        "yst-question-horizonal",
        "template/yst-question-horizonal.zip"
    )

    fun getTestTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-test",
        "template.json",
        "app.js",
        "0",
        "yst-test",
        "template/yst-test.zip"
    )

    fun getOgvFollowTemplate(): TemplateDescriptor = TemplateDescriptor(
        "new_ott_dynamic",
        "yst-ogv-follow",
        "template.json",
        "app.js",
        "0",
        "yst-ogv-follow",
        "template/yst-ogv-follow.zip"
    )
}
