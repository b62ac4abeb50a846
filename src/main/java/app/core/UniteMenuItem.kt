package app.core

/** The unite menu's item: the menu item of the player menus (its type is the function id). */
typealias UniteMenuItem = MenuItem
