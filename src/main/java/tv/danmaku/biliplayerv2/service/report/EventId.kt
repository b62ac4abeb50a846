/*
 * Holds the id strings for player and platform reporting. Each one is meant to be passed as the
 * eventId of a NeuronsEvents.Event, such as NormalEvent, which pairs the id with its key-value
 * fields. The object has only const vals, so it keeps no state at runtime. The compiler copies
 * each value into every place that uses it, so changing a value only takes effect once those
 * callers are recompiled. Each id is a dot-separated string. Its first segment groups it
 * (ott-platform, player, main, tm, community), and its last segment mostly says whether it marks a
 * click, a show, a player action or, for the heartbeat ids, other.
 */
package tv.danmaku.biliplayerv2.service.report

object EventId {
        /**
         * This pair shares one path and differs only in the last segment, click versus show. A
         * click and an exposure of the same element are therefore told apart by that segment
         * alone, so the prefix must stay identical in both if either is edited.
         */
        const val ott_platform_ott_vip_cashier_pop_click = "ott-platform.ott-vip.cashier-pop.0.click"
        const val ott_platform_ott_vip_cashier_pop_show = "ott-platform.ott-vip.cashier-pop.0.show"
        // 暂停页
        const val ott_platform_vip_stay_screen_click = "ott-platform.vip-stay-screen.0.0.click"
        const val ott_platform_vip_stay_screen_show = "ott-platform.vip-stay-screen.0.0.show"
        /**
         * The third segment is request, so this is a separate id from the plain show just above
         * and not an alias of it. Both can be reported for the same pause page without being
         * merged.
         */
        const val ott_platform_vip_stay_screen_request_show = "ott-platform.vip-stay-screen.request.0.show"
        /**
         * Both ad-click ids sit under ott-platform.play-control, not under the player.player
         * prefix used by most player ids further down.
         */
        const val player_flash_screen_advertisement_click = "ott-platform.play-control.flash-screen-advertisement.0.click"
        const val player_linkage_screen_advertising_click = "ott-platform.play-control.linkage-screen-advertising.0.click"
        // 稍后续看
        const val RENEW_HALF_SCREEN_BACK_CLICK = "ott-platform.renew-half-screen.back.0.click"
        const val RENEW_HALF_SCREEN_COUNTDOWN_AUTO_OFF = "ott-platform.renew-half-screen.auto-off.0.click"
        const val RENEW_HALF_SCREEN_SHOW = "ott-platform.renew-half-screen.0.0.show"
        const val RENEW_HALF_SCREEN_MOER_BTN_CLICK = "ott-platform.renew-half-screen.view-more.0.click"
        /**
         * The two collection-popwindow ids differ only in the fourth segment, 2 versus 1. A single
         * mistyped digit would merge them.
         */
        const val main_neuron_favorite_detail_collection = "main.ugc-video-detail.collection-popwindow.2.click"
        const val main_neuron_favorite_popwindow_click = "main.ugc-video-detail.collection-popwindow.1.click"
        /**
         * The dm-order ids start with player.dm-send and end with player. The danmaku-set ids
         * start with player.player, so a prefix search has to cover both forms.
         */
        const val player_neuron_click_danmaku_command_tab = "player.dm-send.dm-order.tab-click.player"
        const val player_neuron_click_confirm_form_input = "player.dm-send.dm-order.commit.player"
        const val player_neuron_click_danmaku_command = "player.dm-send.dm-order.order-click.player"
        const val player_neuron_danmaku_set_all = "player.player.danmaku-set.all.player"
        const val player_neuron_danmaku_set_dmmenu_list = "player.player.danmaku-set.dmmenu-list.player"
        const val player_neuron_danmaku_set_more = "player.player.danmaku-set.more.player"
        /**
         * The delete and list-click ids use player.danmaku-set with one player segment. The
         * danmaku-set ids around them use player.player.danmaku-set, so filtering by the longer
         * prefix misses these two.
         */
        const val player_neuron_delete_command_danmaku = "player.danmaku-set.dm-order-list.delete.player"
        const val player_neuron_danmaku_setting_command_danmaku_list_button = "player.danmaku-set.dm-order-list.click.player"
        const val player_neuron_danmaku_setting_danmaku_speed = "player.player.danmaku-set.speed.player"
        const val player_neuron_danmaku_setting_danmaku_render_area = "player.player.danmaku-set.visible-area.player"
        const val player_neuron_danmaku_setting_danmaku_alpha_setting = "player.player.danmaku-set.alpha.player"
        const val player_neuron_danmaku_setting_danmaku_mask = "player.player.danmaku-set.danmaku-mask.player"
        const val player_neuron_danmaku_setting_cloud_filter = "player.player.danmaku-set.ai-filter.player"
        const val player_neuron_danmaku_setting_danmaku_block_by_type = "player.player.danmaku-set.type-block.player"
        const val player_neuron_danmaku_setting_block_key_word = "player.player.danmaku-set.filter-switch.player"
        const val player_neuron_danmaku_setting_block_key_word_sync_click = "player.player.danmaku-set.filter-synchronize.player"
        const val player_neuron_danmaku_setting_block_key_word_manager_click = "player.player.danmaku-set.filter-manager.player"
        const val player_neuron_danmaku_setting_danmaku_font_size = "player.player.danmaku-set.font-size.player"
        const val player_neuron_danmaku_setting_danmaku_list_button = "player.player.danmaku-set.danmaku-list.player"
        /**
         * A like from the danmaku list and a like from the danmaku menu on the next line are two
         * distinct ids. This keeps the two entry points apart.
         */
        const val player_neuron_dm_list_like_item = "player.player.danmaku-list.like.player"
        const val player_neuron_dm_menu_like = "player.player.dm-menu.like.player"
        const val player_neuron_dm_list_copy_item = "player.player.danmaku-list.copy.player"
        const val player_neuron_dm_list_report_item = "player.player.danmaku-list.report.player"
        const val player_neuron_dm_list_block_item = "player.player.danmaku-list.block-user.player"
        const val player_neuron_dm_list_manage_click = "player.player.danmaku-list.manager.player"
        const val player_neuron_dm_list_manage_ban_items = "player.player.danmaku-list.manager-block.player"
        const val player_neuron_dm_list_manage_delete_items = "player.player.danmaku-list.manager-delete.player"
        const val player_neuron_dm_list_bar = "player.player.danmaku-list.bar.player"
        /**
         * This id has 0 in the fourth segment and stands for the list as a whole. The list ids
         * just above put the action, such as like, copy or report, in that slot.
         */
        const val player_neuron_dm_list = "player.player.danmaku-list.0.player"
        const val player_neuron_dm_list_press = "player.player.dm-list.press.player"
        const val player_neuron_dm_filter_tap = "player.player.danmaku-filter.tab.player"
        const val player_neuron_dm_filter_add = "player.player.danmaku-filter.add.player"
        const val player_neuron_dm_filter_delete = "player.player.danmaku-filter.delete.player"
        const val player_neuron_dm_filter_synchronize = "player.player.danmaku-filter.synchronize.player"
        const val player_neuron_interact_dm_menu = "player.player.dm-menu.0.player"
        const val player_neuron__dm_menu_report = "player.player.dm-menu.report.player"
        /**
         * Unlike the other dm-menu ids, this one ends in click rather than player. A query for the
         * player suffix will not match it.
         */
        const val player_neuron_danmaku_report_submit = "player.player.dm-menu.report-submit.click"
        const val player_neuron_dm_send_mode = "player.player.dm-send.mode.player"
        const val player_neuron_dm_send_clear = "player.player.dm-send.clear.player"
        const val player_neuron_dm_send_textarea = "player.player.dm-send.textarea-danmaku.player"
        const val player_neuron_dm_send_send_result = "player.player.dm-send.send-result.player"
        const val player_neuron_dm_send_send = "player.player.dm-send.send-click.player"
        const val player_neuron_dm_send_send_close = "player.player.dm-send.send-close.player"
        const val player_neuron_dm_send_color = "player.player.dm-send.color.player"
        const val player_neuron_dm_send_size = "player.player.dm-send.size.player"
        const val player_neuron_danmaku_gesture_switch = "player.player.gesture.danmaku.player"
        /**
         * The send-option and up-checkbox ids use the shorter player.dm-send prefix with 0 in the
         * fourth segment. The other send ids on the lines above use player.player.dm-send.
         */
        const val player_neuron_dm_send_option = "player.dm-send.send-set.0.player"
        const val player_neuron_up_danmaku_checked = "player.dm-send.up-checkbox.0.player"
        const val player_neuron_player_coins = "player.player.player-coins.0.player"
        const val player_neuron_home_back_click = "player.player.back-home.0.click"
        const val player_neuron_home_back_show = "player.player.back-home.0.show"
        /**
         * Although it is named as a player event, this value falls under the main.ugc-video-detail
         * prefix.
         */
        const val player_neuron_nulogin_tip_show = "main.ugc-video-detail.not-logged-in-like-guide.0.show"
        const val player_neuron_buy_vip = "player.player.vip-intro.click.player"
        const val player_neuron_hight_like_danmaku_show = "player.player.highlight-dm.show.player"
        const val player_neuron_airborne_danmaku_show = "player.player.airborne-dm.show.player"
        const val player_neuron_button_switch_hdr = "player.player.hdr-intro.click.player"
        const val player_neuron_button_hdr_info = "player.player.hdr-intro.info-click.player"
        const val player_neuron_button_hdr_router = "player.player.hdr-intro.sample-click.player"
        /**
         * The full-more ids share player.player.full-more and differ only in the fourth segment.
         * This group also continues further down under the option panel names.
         */
        const val player_neuron_player_background_play_click = "player.player.full-more.background.player"
        const val player_neuron_fullscreen_setting_menu_click = "player.player.full-more.entrance.player"
        const val player_neuron_endpage_dislike_click = "player.player.full-endpage.negative.player"
        const val player_neuron_endpage_favorite_click = "player.player.full-endpage.favorite.player"
        const val player_neuron_endpage_coin_click = "player.player.full-endpage.coins.player"
        /**
         * The endpage like click is reported under the recommend segment, and the dislike above is
         * reported under negative. Match reports by these values, not by the constant names.
         */
        const val player_neuron_endpage_like_click = "player.player.full-endpage.recommend.player"
        const val player_neuron_endpage_full_share_click = "player.player.full-endpage.share.player"
        const val player_neuron_endpage_charge_click = "player.player.full-endpage.battery.player"
        const val player_neuron_endpage_author_avatar_show = "player.player.full-endpage.head-show.player"
        const val player_neuron_endpage_author_avatar_click = "player.player.full-endpage.coords-up.player"
        const val player_neuron_endpage_author_follow_click = "player.player.full-endpage.follow.player"
        const val player_neuron_endpage_author_unfollow_click = "player.player.full-endpage.unfollow.player"
        const val player_neuron_endpage_half_share_click = "player.player.half-endpage.share-new.player"
        /**
         * The endpage show ends in show, while the endpage actions around it end in player. So an
         * exposure and an action on the end page carry different suffixes.
         */
        const val player_neuron_endpage_show = "player.player.endpage.0.show"
        const val player_neuron_player_next = "player.player.next.0.player"
        const val player_neuron_endpage_replay_click = "player.player.endpage.replay.player"
        const val player_neuron_endpage_full_related_video_show = "player.player.full-endpage-relatedvideo.0.show"
        const val player_neuron_endpage_related_video_click = "player.player.full-endpage-relatedvideo.0.player"
        const val player_neuron_endpage_triple_click = "player.player.endpage.triple-like-click.player"
        const val player_neuron_endpage_triple_success_click = "player.player.endpage.triple-like-success.player"
        const val player_neuron_player_danmu_advert = "player.player.palyer-danmu-advert.0.player"
        const val player_neuron_speed_menu_item = "player.player.choose-speed.0.player"
        const val player_neuron_speed_entrance = "player.player.speed.0.player"
        const val player_neuron_pay_coin_click = "player.player.coins.0.player"
        /**
         * As with the endpage, the main like click is reported with recommend in the third
         * segment.
         */
        const val player_neuron_like_click = "player.player.recommend.0.player"
        const val player_neuron_share_click = "player.player.share.0.player"
        const val player_neuron_half_menu_item_click = "player.player.option-more.half.player"
        const val player_neuron_thumb_speed = "player.player.option-more.speed.player"
        const val player_neuron_dislike_click = "player.player.negative.0.player"
        /**
         * This exposure id uses player.ugc-video-detail rather than player.player, and counts in
         * the fourth segment.
         */
        const val player_neuron_danmaku_exposure = "player.ugc-video-detail.dm-show.counts.player"
        /**
         * The related-video click here and the relatedvideo-button id in the half-dialog group
         * further down are separate ids. One is the item and the other is the button.
         */
        const val player_neuron_recommend_sidebar_video_click = "player.player.relatedvideo.0.player"
        const val player_neuron_subtitle_language = "player.player.subtitle.language.player"

        //ControllerWidget
        const val player_neuron_controller_charge_click = "player.player.full-charge.0.player"
        const val player_neuron_back_click = "player.player.back.0.player"
        const val player_neuron_controller_video_quality_menu_click = "player.player.quality.0.player"
        const val player_neuron_controller_episode_menu_click = "player.player.episode.0.player"
        const val player_neuron_episode_list_item_click = "player.player.option-episode.0.player"
        const val player_neuron_switch_clarity_type = "player.player.clarity-type.0.player"
        /**
         * The danmaku settings opened from the full-more panel use full-more.danmaku-set. Opened
         * from the controller on the next line, they use danmaku-set.0, so each entry point keeps
         * its own id.
         */
        const val player_neuron_setting_panel_danmaku_setting_click = "player.player.full-more.danmaku-set.player"
        const val player_neuron_controller_danmaku_setting_click = "player.player.danmaku-set.0.player"
        const val player_neuron_controller_danmaku_switch_click = "player.player.danmaku-switch.0.player"
        const val player_neuron_controller_danmaku_input_click = "player.player.textarea-danmaku.0.player"
        /**
         * The full-screen triple-like pair puts success and click in the fourth segment, matching
         * the endpage triple-like ids above but under full-screen.
         */
        const val player_neuron_fullscreen_triple_like_success = "player.player.full-screen.triple-like-success.player"
        const val player_neuron_fullscreen_triple_like_click = "player.player.full-screen.triple-like-click.player"
        /**
         * The portrait show and click ids share one path and differ only in the last segment.
         */
        const val player_neuron_show_author_info = "player.player.portrait.0.show"
        const val player_neuron_click_author_info = "player.player.portrait.0.click"

        //SpeedWidget Event
        const val player_neuron_unseek_toast_show = "player.player.cancel-seek.show.player"

        //OptionWidget
        const val player_neuron_vip_risk_show = "player.player.vip-risk.show.player"
        /**
         * The vip-risk click pairs with the show id just above, with click and show in the fourth
         * segment and player as the suffix for both.
         */
        const val player_neuron_vip_risk_click = "player.player.vip-risk.click.player"

        //GestureWidget
        const val player_inline_seekbar_seek = "tm.recommend.inline.seekbar.click"
        /**
         * Unlike the inline seekbar id just above, which starts with tm.recommend and ends in
         * click, horizontal gesture seeking belongs to the player.player.gesture family.
         */
        const val player_inline_horizontal_seek = "player.player.gesture.seek.player"
        const val player_neuron_gesture_single_tap_comfirmed = "player.player.gesture.control.player"
        const val player_neuron_gesture_brightness_control = "player.player.gesture.brightness.player"
        const val player_neuron_gesture_volume_control = "player.player.gesture.volume.player"
        const val player_neuron_gesture_double_click = "player.player.gesture.play-pause.player"
        const val player_neuron_gesture_rotate_screen_control = "player.player.gesture.rotate.player"
        /**
         * The rotate and unrotate ids differ only in the fourth segment. Together they mark
         * starting a screen rotation and resetting it.
         */
        const val player_neuron_rotate_screen_reset = "player.player.gesture.unrotate.player"

        //ScreenLockWidget
        const val player_neuron_screen_lock_click = "player.player.lock.0.player"

        //MessageWidget
        const val player_neuron_toast_network_slow_show = "player.player.toast-networkslow.show.show"
        /**
         * The network-slow click pairs with the show id just above, whose last two segments are
         * both show.
         */
        const val player_neuron_network_slow_toast_click = "player.player.toast-networkslow.click.player"
        const val player_neuron_operation_show = "player.player.activity.show.player"
        const val player_neuron_operation_click = "player.player.activity.click.player"
        const val player_neuron_toast_copy_time_stamp_show = "player.player.toast-copytimestamp.show.player"
        /**
         * The auto-seek show and click ids pair with each other. Their constants keep the
         * lacation_xxx names.
         */
        const val player_neuron_toast_lacation_xxx_show = "player.player.auto-seek.show.player"
        const val player_neuron_toast_lacation_xxx_click = "player.player.auto-seek.click.player"

        //HalfDialogWidget
        const val player_neuron_vertical_switch_click = "player.player.vertical-switch.0.player"
        /**
         * This id adds -button to relatedvideo, which keeps opening the sidebar distinct from
         * clicking a related video.
         */
        const val player_recommend_sidebar_open = "player.player.relatedvideo-button.0.player"

        //FullDialogWidget
        const val player_neuron_vertical_fullscreen_hot_field_click = "player.player.vertical-coords-up.0.player"
        /**
         * The vertical follow and unfollow ids are siblings of the vertical-coords-up id above,
         * with 0 in the fourth segment.
         */
        const val player_neuron_vertical_fullscreen_follow_click = "player.player.vertical-follow.0.player"
        const val player_neuron_vertical_fullscreen_unfollow_click = "player.player.vertical-unfollow.0.player"

        //NeuronsEvents
        const val player_neuron_heartbeat_service_v2 = "player.player.new_heartbeat.0.other"
        /**
         * The test heartbeat differs from the heartbeat id above only by test in the fourth
         * segment. Both end in other rather than click, show or player.
         */
        const val player_neuron_heartbeat_service_v2_test = "player.player.new_heartbeat.test.other"

        //player_neuron_mini_player
        const val player_neuron_mini_player_window_enter = "player.miniplayer.miniplayer-board.enter.player"
        /**
         * The miniplayer board ids start with player.miniplayer. The two pip ids below return to
         * the player.player prefix with half-screen and full-more.
         */
        const val player_neuron_mini_player_play_pause_click = "player.miniplayer.miniplayer-board.start-stop.player"
        const val player_neuron_mini_player_click_switch_video = "player.miniplayer.miniplayer-board.choose-video.player"
        const val player_neuron_mini_player_resume_detail = "player.miniplayer.miniplayer-board.back.player"
        const val player_neuron_mini_player_window_close_click = "player.miniplayer.miniplayer-board.close.player"
        const val player_neuron_mini_player_auto_switch_video = "player.miniplayer.miniplayer-board.autoplay.player"
        const val player_neuron_mini_player_click = "player.player.half-screen.pip.player"
        const val player_neuron_mini_player_full_more_click = "player.player.full-more.pip.player"

        /**
         * The immediate-play id sits under half-endpage, beside the half-endpage share id above.
         */
        const val player_neuron_endpage_thumb_play_immediately_click = "player.player.half-endpage.immediate.player"

        //画质切换
        const val player_neuron_switch_4k_show = "player.player.qn-toast.show.player"
        /**
         * The quality toast ids: qn-toast show and click, then the login and close actions of
         * toast-quality.
         */
        const val player_neuron_switch_4k_click = "player.player.qn-toast.click.player"
        const val player_neuron_quality_login_toast_click_action = "player.player.toast-quality.login.player"
        const val player_neuron_quality_login_toast_click_close = "player.player.toast-quality.close.player"

        /**
         * The half-screen share button is reported under main.ugc-video-detail.interaction, not
         * under player.player.
         */
        const val player_neuron_half_share_button_click = "main.ugc-video-detail.interaction.0.click"

        /**
         * These option panel ids continue the full-more family. The speed entry here is
         * full-more.speed, which differs from the option-more.speed id above.
         */
        const val player_neuron_option_panel_aspect_ratio_click = "player.player.full-more.ratio.player"
        const val player_neuron_option_panel_speed_click = "player.player.full-more.speed.player"
        const val player_neuron_option_panel_mirror_click = "player.player.full-more.mirror.player"
        const val player_neuron_option_panel_complete_action_click = "player.player.full-more.playmode.player"
        const val player_neuron_option_panel_sleep_timer_click = "player.player.full-more.sleeptimer.player"
        const val player_neuron_option_panel_feedback_click = "player.player.full-more.feedback.player"
        /**
         * Screen projection is reported under its own screencast segment, not as a full-more id
         * like its neighbours.
         */
        const val player_neuron_option_panel_screen_projection_click = "player.player.screencast.click.player"

        // 播放器面板编辑
        const val player_neuron_player_option_edit_ctrl_show = "player.player.full-more.edit-player.player"
        /**
         * Cancel and save of the edit board use edit-player-board. Showing the editor and
         * finishing an edit use full-more ids.
         */
        const val player_neuron_player_option_edit_ctrl_cancel = "player.player.edit-player-board.cancel.player"
        const val player_neuron_player_option_edit_ctrl_finish = "player.player.edit-player-board.save.player"
        const val player_neuron_player_option_edit_finish = "player.player.full-more.edit.player"

        /**
         * The video-streaming-buy ids share commodity-guide. Look-more and show differ only in the
         * last segment, and the focus id further down puts all in the fourth segment.
         */
        const val demand_live_look_more_click = "ott-platform.video-streaming-buy.commodity-guide.0.click"
        const val demand_live_product_show =  "ott-platform.video-streaming-buy.commodity-guide.0.show"
        // 点击触发
        const val demand_live_product_focus = "ott-platform.video-streaming-buy.commodity-guide.all.click"

            /**
             * The value continues on the next line. Its third segment is commodity_guide with an
             * underscore, while the video-streaming ids above use commodity-guide, so matching
             * must use the exact spelling.
             */
            const  val live_streaming_buy_show =
            "ott-platform.live-streaming-buy.commodity_guide.0.show"

        /**
         * Within live-streaming-buy, the buy click uses guide.all, the show above uses
         * commodity_guide and the focus-buy click below uses commodity-list.
         */
        const val live_streaming_buy_click = "ott-platform.live-streaming-buy.guide.all.click"

        const val live_focus_buy_click = "ott-platform.live-streaming-buy.commodity-list.0.click"

        /**
         * The mobile-watch click sits under ott-platform.live-play-control, apart from the
         * live-streaming-buy ids.
         */
        const val LIVE_WATCH_PHONE_CLICK = "ott-platform.live-play-control.mobile-watch.0.click"
// 截屏分享
        const val vplayer_gif_generate_result = "player.player.shots.result-gif.player"
        const val vplayer_gif_share_click = "player.player.shots-share.gif.player"
        const val player_neuron_screen_shot_share_click = "player.player.shots-share.screenshot.player"
        const val player_screen_shot_gif_click = "player.player.shots.0.player"
        const val player_neuron_screen_shot_poster_share = "player.player.shots-share.poster.player"
        /**
         * The answer click starts with community.ugc-video-detail, the only id here under that
         * first segment.
         */
        const val player_neuron_dm_send_answer_click = "community.ugc-video-detail.dm-send.answer.click"
        /**
         * The half-screen and full-screen feedback ids differ only in the fourth segment and share
         * the full-more-feedback path.
         */
        const val player_neuron_feedback_bbs_halfscreen_click = "player.player.full-more-feedback.bbs-halfscreen.click"

        const val player_neuron_feedback_bbs_fullscreen_click = "player.player.full-more-feedback.bbs-fullscreen.click"

        /**
         * The subtitle entry of the full-more panel is separate from the subtitle language id
         * above.
         */
        const val player_neuron_full_more_subtitle = "player.player.full-more.subtitle.player"
}
