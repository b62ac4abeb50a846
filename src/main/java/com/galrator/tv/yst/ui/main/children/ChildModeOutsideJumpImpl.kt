/*
 * Implements the outside-jump service by opening OutsidePromptActivity, passing false from start
 * and true from startForChildMode.
 */
package com.galrator.tv.yst.ui.main.children

import com.galrator.tv.yst.child.ChildModeOutsideJumpService
import javax.inject.Singleton

@Singleton
class ChildModeOutsideJumpImpl : ChildModeOutsideJumpService {

    override fun start() {
        OutsidePromptActivity.start(false)
    }
  
    override fun startForChildMode() {
        OutsidePromptActivity.start(true)
    }
  
}
