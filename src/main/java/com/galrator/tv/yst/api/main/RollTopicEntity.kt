/*
 * Adds a nullable title to the fields inherited from MainIndividuation.
 */
package com.galrator.tv.yst.api.main

class RollTopicEntity : MainIndividuation() {
    var title: String? = null
}
