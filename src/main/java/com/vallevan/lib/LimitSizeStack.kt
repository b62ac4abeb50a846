/*
 * A bounded LIFO stack: push adds at the head, then trims the oldest items from the tail until the
 * size is at most maxSize.
 */
package com.vallevan.lib

import java.util.LinkedList

class LimitSizeStack<E>(val maxSize: Int) {
    private var elements = LinkedList<E>()
    fun push(o: E) {
        elements.push(o)
        while (elements.size > maxSize) {
            elements.removeLast()
        }
    }

    fun isEmpty(): Boolean {
        return elements.isEmpty()
    }

    fun peek(): E {
        return elements.peek()
    }

    /**
     * LinkedList.pop throws NoSuchElementException when the stack is empty, so check isEmpty
     * first.
     */
    fun pop(): E {
        return elements.pop()
    }
}
