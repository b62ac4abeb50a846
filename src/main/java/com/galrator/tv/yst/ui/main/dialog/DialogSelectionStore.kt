package com.galrator.tv.yst.ui.main.dialog

/**
 * The home page's dialog chain under the name the main activity uses for it: which dialogs were
 * shown (popupScene), the start-up check and the release on exit.
 */
typealias DialogSelectionStore = DialogManager
