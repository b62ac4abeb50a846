/*
 * Base widget contract: receives the player container it works within.
 */
package tv.danmaku.biliplayerv2.widget

import tv.danmaku.biliplayerv2.PlayerContainer

interface IWidget {
    fun bindPlayerContainer(playerContainer: PlayerContainer)
}
