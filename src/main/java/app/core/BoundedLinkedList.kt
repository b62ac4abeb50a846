/*
 * LinkedList whose add(element) drops the head first when full: with capability 3, [a,b,c] plus d
 * gives [b,c,d].
 */
package app.core

import java.util.LinkedList

public class BoundedLinkedList<T>(
    private val capability: Int
) : LinkedList<T>() {
    override fun add(element: T): Boolean {
        if (size + 1 > capability) {
            removeFirst()
        }
        return super.add(element)
    }
}
