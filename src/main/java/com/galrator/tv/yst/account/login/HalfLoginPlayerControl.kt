/*
 * Lets a caller add and later remove a player-state interception.
 */
package com.galrator.tv.yst.account.login

interface HalfLoginPlayerControl {

    fun addPlayerStateIntercept()

    fun removePlayerStateIntercept()

}
