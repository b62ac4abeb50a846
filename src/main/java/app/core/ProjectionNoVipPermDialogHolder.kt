/*
 * Holds one shared, mutable dialog data value, null until assigned.
 */
package app.core

import com.galrator.tv.yst.video.util.ProjectionNoVipPermDialogData

object ProjectionNoVipPermDialogHolder {
    var dialogData: ProjectionNoVipPermDialogData? = null
}
