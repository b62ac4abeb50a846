/*
 * Carries the projection end-page response and params into a function widget. Since different()
 * always returns true, every new configuration counts as a change.
 */
package app.core

import com.galrator.tv.yst.api.ProjectionEndPageParams
import com.galrator.tv.yst.video.unite.endPage.projection.ProjectionEndPageRsp
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class ProjectionEndPageConfiguration(
    val endPageRsp: ProjectionEndPageRsp?,
    val endPageParams: ProjectionEndPageParams?
) : AbsFunctionWidget.Configuration() {
    override fun different(other: AbsFunctionWidget.Configuration): Boolean = true
}
