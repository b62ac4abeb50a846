package app.core

import com.vallevan.lib.lifecycle.BaseMviState

/** The loaded rows of one rank category page. */
class RankPageState(val layout: CardViewData) : BaseMviState
