/*
 * Wraps a teenager entry, which may be null, as option data.
 */
package app.core

import com.galrator.tv.yst.api.play.TeenagerEntry

data class TeenOptionData(val entry: TeenagerEntry?)
