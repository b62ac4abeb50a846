/*
 * Declares an interface with no members, so implementing it only marks a type.
 */
package com.galrator.tv.yst.player.base

interface FullscreenBackConsumer {

}
