package com.galrator.tv.yst.ui.topic.kidplaylist

/**
 * Add state of every card key on the kid-playlist page: the server's "in playlist" states plus the
 * adds in flight. Each add is an [Operation]; its result applies only while it is still the
 * operation of its keys. A server state read started before a later local change is dropped.
 */
class KidPlaylistStatusProvider {
    enum class AddStatus { AVAILABLE, ADDING, ADDED, UNKNOWN }

    class Operation(val ids: Set<String>)

    /** Taken before a state request; [applyStates] rejects it once anything changed since. */
    class Snapshot internal constructor(internal val version: Int)

    private val states = mutableMapOf<String, Boolean?>()
    private val adding = mutableMapOf<String, Operation>()
    private var version = 0

    /** Replaces all states; adds in flight are forgotten. */
    fun setStates(newStates: Map<String, Boolean?>) {
        states.clear()
        states.putAll(newStates)
        adding.clear()
        version++
    }

    fun getStatus(id: String): AddStatus = when {
        id in adding -> AddStatus.ADDING
        states[id] == true -> AddStatus.ADDED
        states[id] == false -> AddStatus.AVAILABLE
        else -> AddStatus.UNKNOWN
    }

    /** ADDED when every card is added, ADDING while any is being added, else AVAILABLE. */
    fun getGroupStatus(ids: List<String>): AddStatus {
        val statuses = ids.map(::getStatus)
        return when {
            statuses.isNotEmpty() && statuses.all { it == AddStatus.ADDED } -> AddStatus.ADDED
            statuses.any { it == AddStatus.ADDING } -> AddStatus.ADDING
            else -> AddStatus.AVAILABLE
        }
    }

    /** Starts adding the ids that are neither added nor being added; null when none is left. */
    fun beginAdd(ids: List<String>): Operation? {
        val startable = ids.filterTo(linkedSetOf()) { getStatus(it) != AddStatus.ADDED && getStatus(it) != AddStatus.ADDING }
        if (startable.isEmpty()) return null
        val operation = Operation(startable)
        startable.forEach { adding[it] = operation }
        version++
        return operation
    }

    /**
     * Ends [operation]: [addedIds] become ADDED, its other ids keep their earlier state. False (and
     * nothing changes) when the operation was superseded by setStates or a full reload.
     */
    fun completeOperation(operation: Operation, addedIds: Set<String>): Boolean {
        val owned = operation.ids.filter { adding[it] === operation }
        if (owned.isEmpty()) return false
        owned.forEach { id ->
            adding.remove(id)
            if (id in addedIds) states[id] = true
        }
        version++
        return true
    }

    fun snapshot(): Snapshot = Snapshot(version)

    /**
     * Applies server states read since [snapshot]: merged into the known ones, or replacing them
     * all when [replace]. Adds in flight keep ADDING. False when anything changed after the snapshot.
     */
    fun applyStates(snapshot: Snapshot, newStates: Map<String, Boolean?>, replace: Boolean = false): Boolean {
        if (snapshot.version != version) return false
        if (replace) states.clear()
        states.putAll(newStates)
        version++
        return true
    }
}
