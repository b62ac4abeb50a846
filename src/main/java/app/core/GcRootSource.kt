/*
 * Models each kind of garbage-collection root as one subclass of a sealed hierarchy, so a when
 * over a root can cover every kind exhaustively. Every variant carries an object id that getId
 * returns unchanged, and the other constructor values stay private. JavaLocalRoot and
 * NativeStackFrameRoot also expose their thread serial number.
 */
package app.core

sealed class GcRootSource {
    /**
     * Returns the id passed to the subclass constructor, with no lookup or conversion.
     */
    abstract  fun getId(): Long

    class UnknownRoot(private val id: Long) : GcRootSource() {
        override  fun getId(): Long = id
    }

    class JniGlobalRoot(private val id: Long, private val jniGlobalRefId: Long) : GcRootSource() {
        override  fun getId(): Long = id
    }

    class JniLocalRoot(private val id: Long) : GcRootSource() {
        override  fun getId(): Long = id
    }

    class JavaFrameRoot(private val id: Long, private val threadSerialNumber: Int,private val frameNumber: Int) : GcRootSource(){
        override  fun getId(): Long = id
    }

    class NativeStackRoot(private val id: Long, private val threadSerialNumber: Int) : GcRootSource() {
        override  fun getId(): Long = id
    }

    class StickyClassRoot(private val id: Long) : GcRootSource() {
        override  fun getId(): Long = id
    }

    class ThreadBlockRoot(private val id: Long, private val threadSerialNumber: Int) : GcRootSource() {
        override  fun getId(): Long = id

    }

    class MonitorUsedRoot(private val id: Long) : GcRootSource() {
        override  fun getId(): Long = id
    }

    class ThreadRoot(private val id: Long) : GcRootSource() {
        override  fun getId(): Long = id
    }

    /**
     * Along with NativeStackFrameRoot, this is the only variant whose thread serial number can be
     * read from outside.
     */
    class JavaLocalRoot(private val id: Long, private val threadSerialNumber: Int, private val frameNumber: Int) : GcRootSource(){
        override  fun getId(): Long = id

        public fun  getThreadSerialNumber(): Int{
            return threadSerialNumber
        }

    }

    class NativeStackFrameRoot(private val id: Long, private val threadSerialNumber: Int, private val stackTraceSerialNumber: Int) : GcRootSource(){
        override  fun getId(): Long = id

        public fun  getThreadSerialNumber(): Int{
            return threadSerialNumber
        }

    }

    class ClassRoot(private val id: Long) : GcRootSource() {
        override  fun getId(): Long = id
    }

    /**
     * Holds a stack trace serial number and a depth alongside the id, but only the id is exposed.
     */
    class StackTraceRoot(private val id: Long, private val stackTraceSerialNumber: Int,private val stackDepth: Int) : GcRootSource(){
        override  fun getId(): Long = id
    }

    class InternedStringRoot(private val id: Long) : GcRootSource() {
        override  fun getId(): Long = id
    }

    class VmInternalRoot(private val id: Long) : GcRootSource() {
        override  fun getId(): Long = id
    }

    class DebuggerRoot(private val id: Long) : GcRootSource() {
        override  fun getId(): Long = id
    }

}
