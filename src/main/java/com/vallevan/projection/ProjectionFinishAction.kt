/*
 * Acts as a no-argument callback: when the held activity is a ProjectionPlayerActivityV2 whose
 * endPageSwitch is 1, it sets finish type 8 and finishes that activity.
 */
package com.vallevan.projection

class ProjectionFinishAction(private val mgr: ProjectionManager) : () -> Unit {


    override fun invoke() {
        if ((mgr.activityRef?.get() as? ProjectionPlayerActivityV2)?.endPageSwitch == 1) {
            (mgr.activityRef?.get() as? ProjectionPlayerActivityV2)?.setFinishType2(8)
            mgr.activityRef?.get()?.finish();
        }

    }

}
