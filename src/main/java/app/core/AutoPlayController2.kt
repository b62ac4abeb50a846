package app.core

/** The auto-play control service that the players bind (the same service PlayerMenuService names so). */
typealias AutoPlayController2 = ModuleService
