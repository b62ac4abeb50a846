/*
 * A last-in-first-out stack that keeps only the newest stackLimit elements: push adds at the head
 * and evicts from the tail. pop on an empty stack throws, because LinkedList.pop does.
 */
package app.core

import java.util.LinkedList

class BoundedStack<E>(private val stackLimit: Int) {
    private var innerContainer = LinkedList<E>()

    fun push(e: E) {
        innerContainer.push(e)
        while (innerContainer.size > stackLimit) {
            innerContainer.removeLast()
        }
    }

    fun isEmpty(): Boolean {
        return innerContainer.isEmpty()
    }

    fun pop(): E {
        return innerContainer.pop()
    }
}
