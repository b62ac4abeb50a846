/*
 * One link in a singly linked list of route responses, where next is null at the tail.
 */
package app.core

import com.bilibili.lib.blrouter.RouteResponse

interface RouteNode {
    val value: RouteResponse
    val next: RouteNode?
}
