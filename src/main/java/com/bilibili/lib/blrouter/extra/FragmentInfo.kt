package com.bilibili.lib.blrouter.extra

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Class specific information for a fragment.
 */
class FragmentInfo(
    val clazz: Class<Fragment>,
    val args: Bundle
)
