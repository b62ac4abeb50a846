package com.galrator.tv.yst.ui.main.broadside

/**
 * The main fragment's name for the broadside entrance left of the tab titles.
 */
typealias BroadsideEntranceController = BroadsideEntrance
