/*
 * An empty class with no state; only its type carries meaning.
 */
package com.galrator.tv.yst.api.category

class ChildrenUnlockEvent
