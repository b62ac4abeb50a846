package app.core

import com.vallevan.lib.lifecycle.BaseMviIntent

/** Asks the rank page view model to load its tabs. */
class LoadRankAction : BaseMviIntent
