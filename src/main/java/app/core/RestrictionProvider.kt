package app.core

import com.fenrafen.bilibili.metadata.restriction.ModeType
import com.fenrafen.bilibili.metadata.restriction.Restriction

object RestrictionProvider {

    /**
     * Builds a new Restriction on each call, with teenagers and lessons modes off and NORMAL mode.
     */
    fun getDefaultRestriction(): Restriction = Restriction.newBuilder()
        .setTeenagersMode(false)
        .setLessonsMode(false)
        .setMode(ModeType.NORMAL)
        .build()
}
