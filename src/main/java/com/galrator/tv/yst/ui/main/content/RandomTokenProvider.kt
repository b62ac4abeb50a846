package com.galrator.tv.yst.ui.main.content

import java.util.Random

// Supplies a random numeric string.
internal object RandomTokenProvider {
    /**
     * New Random per call; the string may carry a leading minus sign.
     */
    operator fun invoke() = Random().nextLong().toString()
}
