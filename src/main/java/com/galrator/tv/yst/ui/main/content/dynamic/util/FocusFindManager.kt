/*
 * Keeps finders in insertion order. On execute it links each finder to the one after it and runs
 * the chain from the first, returning the first assistant that names a next focus.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.util

/**
 * @description: 接口和链式 焦点查找
 * 帮助类，主要用于处理多个不同的子卡片焦点寻找
 */
class FocusFindManager {
    /**
     * LinkedHashSet keeps the order of adds and ignores a finder that is already present.
     */
    private val mFinderSet by lazy { LinkedHashSet<AbstractFocusFinder?>() }

    fun execute(): FocusAssistant? =

        mFinderSet.apply {
            val max = size - 1
            forEachIndexed { index, finder ->
                if (finder != null) {
                    // Relinks on every run, so earlier next values are overwritten. For [A, B, C],
                    // max is 2: A gets B, B gets C, and C gets null.
                    finder.next = if (index < max) elementAtOrNull(index + 1) else null
                }
            }
        }.firstOrNull()?.findInSequence()

    fun add(finder: AbstractFocusFinder?) {
        mFinderSet.add(finder)
    }

    fun addAll(vararg ability: AbstractFocusFinder) {
        mFinderSet.addAll(ability.toList())
    }

    fun clear() {
        mFinderSet.clear()
    }

    fun remove(finder: AbstractFocusFinder?) {
        if (finder != null) {
            mFinderSet.remove(finder)
        }
    }
}
