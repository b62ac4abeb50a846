/*
 * Builds top menus from the presenter's pages and the given card, then binds them to the top group
 * widget and returns the bound list.
 */
package com.galrator.tv.yst.video.unite

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.video.ui.unite.PlayerPanelTopMenu

class TopMenuLoadCoroutine(
    private val presenter: DynamicTopMenuPresenter,
    private val autoPlayCard: AutoPlayCard?
) {
    suspend operator fun invoke(): List<PlayerPanelTopMenu> {
        val menuList = presenter.createTopMenus(presenter.pages, autoPlayCard)
        return presenter.bindTopMenus(menuList, presenter.topGroupWidget)
    }
}
