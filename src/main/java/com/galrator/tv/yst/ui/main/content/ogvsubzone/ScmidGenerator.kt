/*
 * Generates a scmid as the decimal text of a random signed Long, which may be negative.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

import java.util.Random

/** 生成scmid */
private object ScmidGenerator : () -> String {
    override fun invoke() = Random().nextLong().toString()
}
