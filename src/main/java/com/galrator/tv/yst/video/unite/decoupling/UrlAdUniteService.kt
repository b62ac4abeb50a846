package com.galrator.tv.yst.video.unite.decoupling

import com.galrator.tv.yst.video.unite.UniteController

/**
 * The unite control service of the full-screen URL ad container: the ad's control widget
 * registers here and is shown, hidden and tipped like the player's own controls.
 */
class UrlAdUniteService : UniteController()
