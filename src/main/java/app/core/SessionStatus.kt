package app.core

import com.bilibili.lib.nirvana.api.NvaSessionStatus

/** Native link-session status codes: the code is the status's place in NvaSessionStatus (0 = CLOSED ... 3 = CONNECTED). */
object SessionStatus {
    @JvmStatic
    fun fromValue(value: Int): NvaSessionStatus = NvaSessionStatus.values()[value]
}
