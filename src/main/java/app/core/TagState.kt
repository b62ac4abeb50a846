package app.core

import com.galrator.tv.yst.api.AutoPlayCard

/**
 * The cards loaded for one smart-channel tag. The list is filled in place.
 */
class TagState(var tagId: String, val videoList: MutableList<AutoPlayCard>)
