package app.core

import com.vallevan.lib.lifecycle.BaseMviState

/** The loaded tabs of the rank page. */
class RankLevelState(val data: TabViewData) : BaseMviState
