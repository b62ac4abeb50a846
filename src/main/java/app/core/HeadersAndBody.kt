/*
 * Pairs a PacketHeader with an okio Source that holds the body.
 */
package app.core

import okio.Source

class HeadersAndBody(val header: PacketHeader, val body: Source)
