/*
 * Carries the origin label passed as the "from" extra to detail routes.
 */
package com.galrator.tv.yst.jump

data class LiveDetailJumpExtra constructor(val from: String)
