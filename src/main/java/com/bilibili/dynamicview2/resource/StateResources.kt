/*
 * Holds a resource as parallel lists of state sets and values, where a positive id requires a
 * state and a negative id forbids it, as Android's StateSet expects. Entries come from single and
 * addStateBranch, are combined by the zipWith functions and read by findMatching, which takes the
 * first match, so list order sets precedence. Each builder keeps both lists the same length and in
 * step by index.
 */
package com.bilibili.dynamicview2.resource

import android.util.StateSet

/**
 * 一个 T 类型的资源，可能为有状态资源，对于有状态资源（如 ColorState List 等），他们的设计模式都是一个 ID 时按照不同状态存储多份资源，
 * 此类正是用来存储这类资源，用来描述不同状态需要对应不同的资源
 */
class StateResources<T>(val states: List<Set<Int>>, val resources: List<T>) {

    // 查找对应的状态
    fun findMatching(states: IntArray): T? {
        // The first set whose positive ids are all present and negative ids all absent wins; an
        // empty set matches any input.
        val index = this.states.indexOfFirst {
            StateSet.stateSetMatches(it.toIntArray(), states)
        }
        return if (index >= 0) {
            resources[index]
        } else {
            null
        }
    }

    companion object {

        // 负数状态表示该状态不成立
        fun <T> addStateBranch(state: Int, positive: StateResources<T>, negative: StateResources<T>): StateResources<T> {
            val states = mutableListOf<Set<Int>>()
            val resources = mutableListOf<T>()
            positive.states.forEachIndexed { index, original ->
                if (!original.contains(-state)) {
                    states.add(original + state)
                    resources.add(positive.resources[index])
                }
            }
            // Negative entries are appended after all positive ones, so lookups try the state-on
            // results first.
            negative.states.forEachIndexed { index, original ->
                if (!original.contains(state)) {
                    states.add(original + -state)
                    resources.add(negative.resources[index])
                }
            }
            return StateResources(states, resources)
        }

        fun <T> single(resource: T): StateResources<T> {
            // The empty set makes this entry match unconditionally.
            return StateResources(listOf(emptySet()), listOf(resource))
        }

        fun <T1, T2, R> zipWith2(
            resources1: StateResources<T1>,
            resources2: StateResources<T2>,
            zipper: (T1, T2) -> R
        ): StateResources<R> {
            val states = mutableListOf<Set<Int>>()
            val resources = mutableListOf<R>()
            // Pairs are tried in resources1-major order, giving at most n1 × n2 entries. Example:
            // [{F}, {-F}] zipped with itself keeps only {F} and {-F}, since both mixed pairs hold
            // F and -F.
            resources1.states.forEachIndexed { index1, state1 ->
                resources2.states.forEachIndexed { index2, state2 ->
                    // 跳过互相矛盾的状态组合
                    if (!state1.any { state2.contains(-it) }) {
                        states.add(state1 + state2)
                        resources.add(zipper(resources1.resources[index1], resources2.resources[index2]))
                    }
                }
            }
            return StateResources(states, resources)
        }

        fun <T1, T2, T3, R> zipWith3(
            resources1: StateResources<T1>,
            resources2: StateResources<T2>,
            resources3: StateResources<T3>,
            zipper: (T1, T2, T3) -> R
        ): StateResources<R> {
            // The first two inputs are first paired, then crossed with the third under the same
            // contradiction filter.
            val tempResult = zipWith2(resources1, resources2) { r1, r2 -> Pair(r1, r2) }
            val states = mutableListOf<Set<Int>>()
            val resources = mutableListOf<R>()
            tempResult.states.forEachIndexed { index1, state1 ->
                resources3.states.forEachIndexed { index2, state2 ->
                    if (!state1.any { state2.contains(-it) }) {
                        states.add(state1 + state2)
                        val result = tempResult.resources[index1]
                        resources.add(zipper(result.first, result.second, resources3.resources[index2]))
                    }
                }
            }
            return StateResources(states, resources)
        }

        fun <T1, T2, T3, T4, R> zipWith4(
            resources1: StateResources<T1>,
            resources2: StateResources<T2>,
            resources3: StateResources<T3>,
            resources4: StateResources<T4>,
            zipper: (T1, T2, T3, T4) -> R
        ): StateResources<R> {
            // Reuses zipWith3 via triples, so the first three inputs are already filtered before
            // the fourth is crossed in.
            val tempResult = zipWith3(resources1, resources2, resources3) { r1, r2, r3 -> Triple(r1, r2, r3) }
            val states = mutableListOf<Set<Int>>()
            val resources = mutableListOf<R>()
            tempResult.states.forEachIndexed { index1, state1 ->
                resources4.states.forEachIndexed { index2, state2 ->
                    if (!state1.any { state2.contains(-it) }) {
                        states.add(state1 + state2)
                        val result = tempResult.resources[index1]
                        resources.add(zipper(result.first, result.second, result.third, resources4.resources[index2]))
                    }
                }
            }
            return StateResources(states, resources)
        }
    }
}
