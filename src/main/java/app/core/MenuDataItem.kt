package app.core

/** The menu item that the play control handles (its type is the menu code). */
typealias MenuDataItem = MenuItem
