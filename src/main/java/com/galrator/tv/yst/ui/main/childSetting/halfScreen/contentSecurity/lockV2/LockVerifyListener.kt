/*
 * Callback contract that delivers a verification result for a ChildLockVerify item, which may be
 * null, together with its LockVerifyVH.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2

import app.core.ChildLockVerify

interface LockVerifyListener {

    fun onVerifyResult(holder: ChildLockVerifyBinder.LockVerifyVH, item: ChildLockVerify?)

}
