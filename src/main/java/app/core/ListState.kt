/*
 * Defines the states a list's MVI flow can emit: an optional configuration, a group list, or a
 * page of cards flagged as first page or not.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.livesquare.Conf
import com.galrator.tv.yst.api.livesquare.GroupItem
import com.vallevan.lib.lifecycle.BaseMviState

sealed class ListState : BaseMviState {

    data class Config(val config: Conf?) : ListState()


    data class ShowGroupList(val items: List<GroupItem>?) : ListState()


    data class ShowCardList(val isFirstPage: Boolean, val items: List<AutoPlayCard>?) :
        ListState()

}
