/*
 * Address, port and heartbeat (default 0). JvmOverloads adds a two-argument Java constructor.
 */
package app.core

data class Node @JvmOverloads constructor(
  var address: String,
  val port: Int,
  val heartbeat: Int = 0,
)
