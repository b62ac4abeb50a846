package com.galrator.tv.yst.video.widget.live

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.AppDriver
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.ui.livesquare.LiveSquareActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Live shopping, in part: a live-commerce room (the server's live_type 2, its shop_ext cart_status 1) opened from its card
 * plays with the player's goods entrance (LiveGoodWidget's 本场直播商品), and the player asks the server for the good being
 * explained. OK on the entrance, which opens /product_list, is not reached here: in the live square the player's view
 * (MainPlayView) hands keys to its title cover only, so the player's widgets get no key.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveGoodWidgetJobTest {
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aLiveCommerceRoomShowsItsGoodsEntrance() {
        driver.start()
        // a live room's card opens the live square on that room (LiveJumpHelper's /livesquare route)
        driver.route("yst://com.galrator.tv.yst/livesquare?roomId=7004&liveType=2&spmid_from=ott-platform.ott-recommend.0.0")
        val square = driver.top() as FragmentActivity
        assertEquals(LiveSquareActivity::class.java, square.javaClass)
        val stream = { PlayerGetter.getPlayer(square)?.getMediaResource()?.playIndex?.mNormalMrl ?: "" }
        driver.await { stream().contains("/7004_") }

        // the room's card carries the cart: the goods entrance shows over the playing room
        driver.await { "本场直播商品" in driver.texts() }
        val entrance = square.findViewById<View>(square.resources.getIdentifier("ll_good_entrance", "id", square.packageName))
        assertTrue(entrance.isShown && entrance.width > 0 && entrance.height > 0)
        // the player asked the server which good the anchor explains in this room
        driver.await { driver.server.requests("/x/tv/shop/goods/doing").isNotEmpty() }
        assertEquals("7004", driver.server.requests("/x/tv/shop/goods/doing").first()["room_id"])
    }
}
