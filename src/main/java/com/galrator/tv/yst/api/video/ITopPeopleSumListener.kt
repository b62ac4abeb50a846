/*
 * Receives the strings dispatched by TopPeopleSumEvent; the default body does nothing.
 */
package com.galrator.tv.yst.api.video

interface ITopPeopleSumListener {
    fun topTextChange(s: String?) {}
}
