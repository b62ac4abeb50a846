/*
 * Keeps a key-value store in a memory-mapped file: a 28-byte header followed by appended key/value
 * records, with a HashMap of LazyValue mirroring those records in memory. Every public call goes
 * through runAtState, which advances state one step at a time (map the file, position for
 * appending, load all records into the map) under the MixedLock, then runs its block with any
 * IOException met on the way. Reads decode from the map, puts append one record and update the
 * header, and commits merge a batch into the map and either append it or rewrite the file.
 * Superseded records are counted in wasted, and the file is rewritten from the map once they
 * exceed twice the live keys. In multi-process mode, reads, puts and commits first check the
 * header for changes made by other processes.
 */
package com.bilibili.lib.blkv.internal.kv

import app.core.BinaryBuffer
import app.core.CommitRawKV
import app.core.toMapFile
import app.core.writeKV
import app.core.LockUtils
import app.core.MapByteBuffer
import app.core.MappedFileBase
import app.core.MetaInfo
import app.core.Utf8
import app.core.alignToPage
import app.core.closeQuietly
import app.core.createProcessLock
import app.core.readMeta
import app.core.rebuildMeta
import app.core.wrap
import app.core.writeString
import app.core.writeVariantInt
import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.blkv.internal.BlkvSizer
import com.bilibili.lib.blkv.internal.BooleanArrayWriter
import com.bilibili.lib.blkv.internal.BooleanWriter
import com.bilibili.lib.blkv.internal.ByteArrayValueWriter
import com.bilibili.lib.blkv.internal.ByteWriter
import com.bilibili.lib.blkv.internal.CharArrayWriter
import com.bilibili.lib.blkv.internal.CharWriter
import com.bilibili.lib.blkv.internal.DoubleArrayWriter
import com.bilibili.lib.blkv.internal.DoubleWriter
import com.bilibili.lib.blkv.internal.FloatArrayWriter
import com.bilibili.lib.blkv.internal.FloatValueWriter
import com.bilibili.lib.blkv.internal.IntArrayValueWriter
import com.bilibili.lib.blkv.internal.IntValueWriter
import com.bilibili.lib.blkv.internal.LongArrayValueWriter
import com.bilibili.lib.blkv.internal.LongValueWriter
import com.bilibili.lib.blkv.internal.MapValueWriter
import com.bilibili.lib.blkv.internal.ObjectArrayWriter
import com.bilibili.lib.blkv.internal.SetWriter
import com.bilibili.lib.blkv.internal.ShortArrayValueWriter
import com.bilibili.lib.blkv.internal.ShortValueWriter
import com.bilibili.lib.blkv.internal.StringArrayWriter
import com.bilibili.lib.blkv.internal.StringValueWriter
import com.bilibili.lib.blkv.internal.lock.LockState
import com.bilibili.lib.blkv.internal.lock.MixedLock
import com.bilibili.lib.blkv.internal.lock.MixedLock.MixedLockHandle
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Implements RawKV for single-key access and CommitRawKV for batched commits over one file;
 * getInstance returns the live instance for a File, so callers going through it share one store
 * per file.
 */
class BlkvFileStore(private val file: File, private val multiProcess: Boolean, private val wantedInitialSize: Int) : RawKV, CommitRawKV {

    companion object {

        /**
         * Weak references let an unused store be collected; the entry for its file then yields
         * null and is replaced on the next request for that file.
         */
        private val cacheMap = HashMap<File, WeakReference<BlkvFileStore>>()

        /**
         * Synchronized so two threads asking for the same file get the same instance. While an
         * instance is alive, the multiProcess and initialSize of later calls are ignored and the
         * first call's values stay in effect.
         */
        @Synchronized
        fun getInstance(file: File, multiProcess: Boolean, initialSize: Int): BlkvFileStore {
            val reference = cacheMap[file]
            var instance = reference?.get()
            if (instance == null) {
                instance = BlkvFileStore(file, multiProcess, initialSize)
                cacheMap[file] = WeakReference(instance)
            }
            return instance!!
        }
    }

    //  -1: closed, 0: file not opened, 1: file mapped,
    //  2: ready for appending without the map loaded, 3: entries loaded into the map
    private var state: Int = 0

    /**
     * Current mapped view of the file; it is replaced by a new slice whenever the size changes, so
     * a reference to it must not be kept across calls that may resize.
     */
    private lateinit var buffer: MapByteBuffer

    /**
     * Header values of the file, notably limit (the end of valid records) and bufferSize; written
     * back with writeHeader after each change.
     */
    private lateinit var meta: MetaInfo

    //  mixed lock of mapFile
    private val lock = MixedLock(LockUtils.wrap(ReentrantReadWriteLock()))

    /**
     * Number of records in the file that a later record for the same key has superseded; reset to
     * 0 whenever the file is rewritten or the map is rebuilt from scratch.
     */
    private var wasted: Int = 0

    /**
     * In-memory copy of the live records; it is complete only in state 3, while in state 2 it
     * holds just the keys put since then.
     */
    private val map = HashMap<String, LazyValue>()

    /**
     * Set by openMapFile; close checks isInitialized because a store that was never opened has no
     * file to close.
     */
    private lateinit var mapFile: MappedFileBase

    /**
     * Used when moving from state 1 to 2: both cursors go to meta.limit, so new records are
     * appended after the existing ones without reading them.
     */
    private fun syncPositions(handle: MixedLockHandle) {
        buffer.writePosition = meta.limit
        buffer.readPosition = meta.limit
    }

    //  returns the number of entries that replaced an existing one
    private fun mergeEntries(map: MutableMap<String, LazyValue>, entries: Map<String, LazyValue>,
                             cleared: Boolean, changedKeys: ArrayList<String>): Int {
        // Example: map {a=1}, entries {a=1, b=2}, not cleared: changedKeys gets only b, but
        // replaced is 1 because a already had a value, so its old record counts as superseded.
        var replaced = 0
        // With cleared, keys present only in the old map also count as changed, since they are
        // dropped.
        if (cleared) {
            for (key in map.keys + entries.keys) {
                val n = entries[key]
                if (map[key] != n) {
                    changedKeys.add(key)
                }
            }
            map.clear()
            map.putAll(entries)
        } else {
            for ((key, n) in entries) {
                val o = map.put(key, n)
                if (o != n) {
                    changedKeys.add(key)
                }
                if (o != null) {
                    replaced++
                }
            }
        }
        return replaced
    }

    /**
     * Makes the mapped view span at least required bytes, growing by doubling, and leaves
     * readPosition at required as the end of the region the caller may write. Example: capacity
     * 4096, required 10000 gives 8192 and then 16384, so 12288 bytes are allocated after the old
     * end.
     */
    private fun ensureCapacity(required: Int) {
        //  entries start after a 28-byte header
        if (28 > required || 536870911 < required) {
            // A request below the header size or above the upper bound is reported as an
            // IOException before anything is allocated.
            throw IOException("Size overflow: $required")
        }
        val capacity = buffer.capacity()
        if (capacity < required) {
            var newSize = capacity * 2
            while (newSize < required) {
                newSize *= 2
            }
            // The file is extended first, then the view is remapped to the new size, and the
            // header field is updated so reloadIfChanged in another process reslices to it.
            mapFile.allocate(capacity, newSize - capacity)
            resizeBuffer(newSize)
            meta.bufferSize = newSize
        }
        buffer.readPosition = required
    }

    /**
     * Multi-process only: brings this process's view, and the map when load is true, up to date
     * with the file. Returns true when the map could not be synced (the header was unreadable or
     * the records failed to parse), which writers treat as a reason to rewrite the whole file from
     * the map; otherwise it returns false.
     */
    private fun reloadIfChanged(session: MixedLockHandle, load: Boolean): Boolean {
        if (!multiProcess) {
            return false
        }

        session.thread.enterState(LockState.INCLUSIVE_LOCK)
        // Checked once under the inclusive thread lock and again after taking the exclusive one,
        // so one thread does the reload and the others then see the updated meta; skipped while
        // session.process.isLocked is true.
        if (!session.process.isLocked && meta.isFreshnessChanged(buffer)) {
            session.thread.enterState(LockState.EXCLUSIVE_LOCK)
            if (!session.process.isLocked && meta.isFreshnessChanged(buffer)) {
                session.process.enterState(LockState.INCLUSIVE_LOCK)
                val oldBuffer = buffer
                val newMeta = buffer.readMeta()
                if (newMeta != null) {
                    // Another process may have grown or shrunk the file, so the view is resliced
                    // to the size in the new header.
                    val deltaBuffer = newMeta.bufferSize != oldBuffer.capacity()
                    if (deltaBuffer) {
                        buffer = oldBuffer.slice(newMeta.bufferSize)
                    }
                    buffer.readPosition = newMeta.limit
                    val sync = if (load) {
                        // If the new header differs in freshness, the whole record region is
                        // re-read from offset 28 into an empty map; otherwise only records after
                        // the current writePosition are read, with writePosition carried over from
                        // the old view when it was resliced.
                        if (newMeta.differsInFreshness(meta)) {
                            map.clear()
                            wasted = 0
                            buffer.writePosition = 28
                        } else if (deltaBuffer) {
                            buffer.writePosition = oldBuffer.writePosition
                        }
                        !loadEntries(newMeta)
                    } else {
                        false
                    }
                    // meta is replaced even when loading failed, so the next check compares
                    // against the header just read.
                    meta = newMeta
                    return sync
                }
                //  meta could not be read
                return true
            }
        }
        return false
    }

    //  write map to file and reset meta
    private fun rebuildFile() {
        // Capacity is sized for the whole map, including entries that decode to null. Those
        // entries are removed from the map instead of written, which is how removed keys leave the
        // file. wasted drops to 0 because every remaining record is live.
        ensureCapacity(28 + BlkvSizer.sizeOfKvPairs(map))
        buffer.writePosition = 28
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            if (value.decodeValue() == null) {
                iterator.remove()
                continue
            }
            buffer.writeKV(key, value)
        }
        buffer.readPosition = buffer.writePosition
        wasted = 0
        meta.limit = buffer.writePosition
        meta.writeHeader(buffer, true)
    }

    /**
     * Moves state 0 to 1: creates the process lock and puts it into the exclusive state before
     * touching the file. A file smaller than one page is first allocated to wantedInitialSize
     * rounded to a page, then mapped whole.
     */
    private fun openMapFile(session: MixedLockHandle) {
        val mappedFile = file.toMapFile(false)
        lock.fileLock = mappedFile.createProcessLock(multiProcess)
        session.process.exitState(LockState.EXCLUSIVE_LOCK)

        var size = mappedFile.getSize()
        if (size < MapByteBuffer.pageSize) {
            size = wantedInitialSize.alignToPage()
            mappedFile.allocate(0, size)
        }
        val mapped = mappedFile.map(0, size)
        buffer = mapped
        val loaded = buffer.readMeta()
        if (loaded != null) {
            // An existing header is kept, but its bufferSize is corrected to the mapped capacity
            // both in meta and at byte offset 20 of the file. An unreadable header is replaced by
            // rebuildMeta.
            if (loaded.bufferSize != buffer.capacity()) {
                loaded.bufferSize = buffer.capacity()
                buffer.putInt(20, buffer.capacity())
            }
            meta = loaded
        } else {
            meta = buffer.rebuildMeta()
        }
        mapFile = mappedFile
    }

    /**
     * Parses the readable region with the reader of the file's protocol into map, counting each
     * key seen again as wasted. Returns false on malformed bytes (IllegalArgumentException or
     * IndexOutOfBoundsException). Records parsed before the failure stay in the map, and
     * loadOrInit then rewrites the file from them.
     */
    private fun loadEntries(meta: MetaInfo): Boolean {
        try {
            val bs = ByteArray(buffer.readableSize)
            buffer.readFully(bs)
            val input = bs.wrap()
            val reader = meta.protocol.reader
            while (input.hasRemaining()) {
                val pair = reader(input)
                if (map.put(pair.first, pair.second) != null) {
                    wasted++
                }
            }
            return true
        } catch (ane: IllegalArgumentException) {
            BlkvSizer.tag.logError(ane, "File '${file.name}' destroyed, try rebuilt")
        } catch (ioe: IndexOutOfBoundsException) {
            BlkvSizer.tag.logError(ioe, "File '${file.name}' destroyed, try rebuilt")
        }
        return false
    }

    private fun resizeBuffer(newSize: Int) {
        // Both cursors are copied onto the new slice so that reads and appends continue where they
        // were.
        val resized = buffer.slice(newSize)
        resized.readPosition = buffer.readPosition
        resized.writePosition = buffer.writePosition
        buffer = resized
    }

    /**
     * Moves state 2 to 3 under the exclusive process lock. In multi-process mode the header is
     * read again, since another process may have rewritten the file. If it cannot be read, the
     * file is rewritten from the map, which runAtState has just emptied, leaving a header with no
     * records.
     */
    private fun loadOrInit(handle: MixedLockHandle) {
        handle.process.enterState(LockState.EXCLUSIVE_LOCK)

        var rebuild = false
        if (multiProcess) {
            val loaded = buffer.readMeta()
            if (loaded == null) {
                rebuild = true
            } else {
                meta = loaded
            }
        }

        if (rebuild) {
            rebuildFile()
        } else {
            buffer.writePosition = 28
            buffer.readPosition = meta.limit
            // A parse failure or too many superseded records (wasted > 2 × live keys) rewrites the
            // file from what was loaded.
            if (!loadEntries(meta) || shouldCompact(0)) {
                rebuildFile()
            }
        }

        //  halve the buffer when at most a quarter of it is used
        if (buffer.capacity() >= 4 * MapByteBuffer.pageSize) {
            // Example: capacity 16 pages with records ending at 3 pages: 12 ≤ 16, so the view
            // shrinks to 8 pages; ending at 5 pages gives 20 > 16 and nothing changes.
            val used = buffer.readPosition * 4
            if (used <= buffer.capacity()) {
                val newSize = buffer.capacity() / 2
                resizeBuffer(newSize)
                meta.bufferSize = newSize
                meta.writeHeader(buffer, false)
            }
        }
    }

    /**
     * Advances state one step at a time toward status, then runs block with the IOException met on
     * the way, or null. The thread side of the handle goes exclusive and the state is checked
     * again, so one thread performs each transition; if another thread got there first, pop undoes
     * that lock step. A state already beyond status is left as is. Because errors are handed to
     * block, block always runs and must release the handle itself.
     */
    private fun <R> runAtState(status: Int,
                               session: MixedLockHandle = lock.createHandle(),
                               block: MixedLockHandle.(ex: IOException?) -> R): R {
        var ex: IOException? = null
        try {
            if (state != status) {
                session.thread.exitState(LockState.EXCLUSIVE_LOCK)
                if (state != status) {
                    // Closing does not walk the steps; it only marks the store closed, and the
                    // block in close frees the file.
                    if (status == -1) {
                        state = -1
                    } else {
                        var closed = false
                        while (state < status) {
                            when (state) {
                                -1 -> {
                                    closed = true
                                    break
                                }
                                0 -> openMapFile(session)
                                1 -> {
                                    // Going from 1 straight to 3 skips this, since loadOrInit sets
                                    // the cursors itself.
                                    if (status == 2) {
                                        syncPositions(session)
                                    }
                                }
                                2 -> {
                                    // Records put while in state 2 are dropped from the map here;
                                    // loadOrInit reads them back from the file, which already
                                    // holds them.
                                    map.clear()
                                    wasted = 0
                                    if (status == 3) {
                                        loadOrInit(session)
                                    }
                                }
                            }
                            state++
                        }
                        if (closed) {
                            session.thread.pop()
                            throw IOException("Closed")
                        }
                    }
                } else {
                    session.thread.pop()
                }
            }
        } catch (ioe: IOException) {
            ex = ioe
        }
        return session.block(ex)
    }

    /**
     * A full write rewrites the file from the map; otherwise every entry of the batch, changed or
     * not, is appended after the current records, and the header limit is moved past them.
     */
    private fun writeChanges(full: Boolean, entries: Map<String, LazyValue>) {
        if (full) {
            rebuildFile()
        } else {
            ensureCapacity(buffer.writePosition + BlkvSizer.sizeOfKvPairs(entries))
            for (e in entries) {
                buffer.writeKV(e.key, e.value)
            }
            meta.limit = buffer.writePosition
            meta.writeHeader(buffer, full)
        }
    }

    /**
     * Shared path of every read: loads the map (state 3), lets other processes' changes in, then
     * runs block under the inclusive thread lock. A failure to open or reload is only logged, so
     * block still answers from whatever the map holds.
     */
    private fun <T> readLocked(block: () -> T): T {
        return runAtState(3) { ex ->
            try {
                var error = ex
                if (error == null) {
                    try {
                        reloadIfChanged(this, true)
                        error = null
                    } catch (ioe: IOException) {
                        error = ioe
                    }
                }
                if (error != null) {
                    BlkvSizer.tag.error(error) { "IO failed when sync." }
                }
                thread.enterState(LockState.INCLUSIVE_LOCK)
                block()
            } finally {
                LockUtils.release(this)
            }
        }
    }

    /**
     * The safe cast with the reified type turns a missing key, a removed (null) value or a value
     * of another type into defVal; for example, getInt on a key holding a String returns defVal.
     */
    private inline fun <reified T> readTyped(key: String, defVal: T): T {
        return readLocked {
            (map[key]?.decodeValue() as? T) ?: defVal
        }
    }

    /**
     * Puts one key and needs only state 2, so a store that has not loaded its records can still
     * append. vSize must equal the byte count block writes, because the record is the key string,
     * vSize as a varint, then block's bytes.
     */
    private fun writeEntry(key: String, value: Any?, vSize: Int,
                           block: (BinaryBuffer) -> Unit): Boolean {
        return runAtState(2) { ex ->
            try {
                val n = LazyValue.create(value)

                var delta = ex != null
                var sync = false
                thread.exitState(LockState.EXCLUSIVE_LOCK)
                // state == 2 means the map is not loaded and holds only keys put since; such a map
                // can be neither reloaded from the file nor used to rewrite it.
                val exclusive = state == 2
                if (ex == null) {
                    try {
                        process.exitState(LockState.EXCLUSIVE_LOCK)
                        // With the map loaded, changes from other processes are merged into it;
                        // otherwise only the header and view are refreshed.
                        sync = reloadIfChanged(this, !exclusive)
                        if (exclusive) {
                            if (sync) {
                                // An unreadable header forces a full load (state 3); a failure
                                // there is thrown to the catch below, which skips the write.
                                runAtState(3, this) { err ->
                                    if (err != null) {
                                        throw err
                                    }
                                }
                            } else {
                                // Appending resumes at the limit read from the header, after any
                                // records other processes added.
                                buffer.writePosition = buffer.readPosition
                            }
                            sync = false
                        }
                        delta = false
                    } catch (ioe: IOException) {
                        BlkvSizer.tag.logError(ioe, "IO failed")
                        sync = false
                        delta = true
                    }
                } else {
                    BlkvSizer.tag.logError(ex, "IO failed")
                }

                // The map is updated before any write, so even a failed write is visible to later
                // reads in this process; an equal old value returns true without writing anything.
                val o = map.put(key, n)
                var replaced = 0
                if (o != null) {
                    replaced++
                    if (o.decodeValue() == value) {
                        return@runAtState true
                    }
                }

                //  the file could not be synced, so nothing is written
                if (delta) {
                    return@runAtState false
                }

                try {
                    // A rewrite is chosen only with a loaded map: when the reload could not sync
                    // it, or when this put pushes superseded records past twice the live keys.
                    if (!exclusive && (sync || shouldCompact(replaced))) {
                        rebuildFile()
                    } else {
                        val utf8Size = Utf8.utf8Length(key)
                        // Example: key "ab" with putInt (vSize 5) and one-byte varints needs 2 + 1
                        // + 5 + 1 = 9 bytes past writePosition.
                        ensureCapacity(utf8Size + BlkvSizer.varIntSize(utf8Size) + (vSize + BlkvSizer.varIntSize(vSize)) + buffer.writePosition)
                        val target = buffer
                        target.writeString(key)
                        target.writeVariantInt(vSize)
                        block(target)

                        meta.limit = buffer.writePosition
                        meta.writeHeader(buffer, false)
                        // Counted only after the append succeeds, since the key's old record is
                        // then superseded.
                        wasted += replaced
                    }
                } catch (ioe: IOException) {
                    BlkvSizer.tag.logError(ioe, "IO failed")
                    return@runAtState false
                }
                true
            } finally {
                LockUtils.release(this)
            }
        }
    }

    //  compact once wasted entries exceed twice the live ones
    private fun shouldCompact(pendingCount: Int): Boolean {
        // Example: 10 live keys, 20 wasted and 1 pending replacement gives 21 > 20, so the write
        // becomes a full rewrite.
        return wasted + pendingCount > map.size * 2
    }

    override fun getArray(key: String, defVal: Array<Any>): Array<Any> = readTyped(key, defVal)

    override fun getBoolean(key: String, defVal: Boolean): Boolean = readTyped(key, defVal)

    override fun getBooleans(key: String, defVal: BooleanArray): BooleanArray = readTyped(key, defVal)

    override fun getByte(key: String, defVal: Byte): Byte = readTyped(key, defVal)

    override fun getBytes(key: String, defVal: ByteArray): ByteArray = readTyped(key, defVal)

    override fun getChar(key: String, defVal: Char): Char = readTyped(key, defVal)

    override fun getChars(key: String, defVal: CharArray): CharArray = readTyped(key, defVal)

    override fun getDouble(key: String, defVal: Double): Double = readTyped(key, defVal)

    override fun getDoubles(key: String, defVal: DoubleArray): DoubleArray = readTyped(key, defVal)

    override fun getFloat(key: String, defVal: Float): Float = readTyped(key, defVal)

    override fun getFloats(key: String, defVal: FloatArray): FloatArray = readTyped(key, defVal)

    override fun getInt(key: String, defVal: Int): Int = readTyped(key, defVal)

    override fun getInts(key: String, defVal: IntArray): IntArray = readTyped(key, defVal)

    override fun getLong(key: String, defVal: Long): Long = readTyped(key, defVal)

    override fun getLongs(key: String, defVal: LongArray): LongArray = readTyped(key, defVal)

    override fun getMap(key: String, defVal: Map<*, *>): Map<*, *> = readTyped(key, defVal)

    override fun getSet(key: String, defVal: Set<*>): Set<*> = readTyped(key, defVal)

    override fun getShort(key: String, defVal: Short): Short = readTyped(key, defVal)

    override fun getShorts(key: String, defVal: ShortArray): ShortArray = readTyped(key, defVal)

    override fun getString(key: String, defVal: String): String = readTyped(key, defVal)

    override fun getStrings(key: String, defVal: Array<String>): Array<String> = readTyped(key, defVal)

    override fun putArray(key: String, value: Array<Any>): Boolean =
        writeEntry(key, value, BlkvSizer.sizeOfArray(value), ObjectArrayWriter(value))

    /**
     * Fixed sizes here are one byte plus the payload: 2 for a boolean or byte, 3 for a char or
     * short, 5 for an int, 9 for a long.
     */
    override fun putBoolean(key: String, value: Boolean): Boolean =
        writeEntry(key, value, 2, BooleanWriter(value))

    /**
     * Array sizes add the varint of the element count, one byte, and count × element width; 3 ints
     * give 1 + 1 + 12 = 14 with a one-byte varint.
     */
    override fun putBooleans(key: String, value: BooleanArray): Boolean =
        writeEntry(key, value, BlkvSizer.varIntSize(value.size) + 1 + value.size, BooleanArrayWriter(value))

    override fun putByte(key: String, value: Byte): Boolean =
        writeEntry(key, value, 2, ByteWriter(value))

    override fun putBytes(key: String, value: ByteArray): Boolean =
        writeEntry(key, value, BlkvSizer.varIntSize(value.size) + 1 + value.size * 1, ByteArrayValueWriter(value))

    override fun putChar(key: String, value: Char): Boolean =
        writeEntry(key, value, 3, CharWriter(value))

    override fun putChars(key: String, value: CharArray): Boolean =
        writeEntry(key, value, BlkvSizer.varIntSize(value.size) + 1 + value.size * 2, CharArrayWriter(value))

    override fun putDouble(key: String, value: Double): Boolean =
        writeEntry(key, value, 1 + Double.SIZE_BYTES, DoubleWriter(value))

    override fun putDoubles(key: String, value: DoubleArray): Boolean =
        writeEntry(key, value, BlkvSizer.varIntSize(value.size) + 1 + value.size * Double.SIZE_BYTES, DoubleArrayWriter(value))

    override fun putFloat(key: String, value: Float): Boolean =
        writeEntry(key, value, 1 + Float.SIZE_BYTES, FloatValueWriter(value))

    override fun putFloats(key: String, value: FloatArray): Boolean =
        writeEntry(key, value, BlkvSizer.varIntSize(value.size) + 1 + value.size * Float.SIZE_BYTES, FloatArrayWriter(value))

    override fun putInt(key: String, value: Int): Boolean =
        writeEntry(key, value, 5, IntValueWriter(value))

    override fun putInts(key: String, value: IntArray): Boolean =
        writeEntry(key, value, BlkvSizer.varIntSize(value.size) + 1 + value.size * 4, IntArrayValueWriter(value))

    override fun putLong(key: String, value: Long): Boolean =
        writeEntry(key, value, 9, LongValueWriter(value))

    override fun putLongs(key: String, value: LongArray): Boolean =
        writeEntry(key, value, BlkvSizer.varIntSize(value.size) + 1 + value.size * 8, LongArrayValueWriter(value))

    override fun putMap(key: String, value: Map<*, *>): Boolean =
        writeEntry(key, value, BlkvSizer.sizeOfMap(value), MapValueWriter(value))

    override fun putSet(key: String, value: Set<*>): Boolean =
        writeEntry(key, value, BlkvSizer.sizeOfSet(value), SetWriter(value))

    override fun putShort(key: String, value: Short): Boolean =
        writeEntry(key, value, 3, ShortValueWriter(value))

    override fun putShorts(key: String, value: ShortArray): Boolean =
        writeEntry(key, value, BlkvSizer.varIntSize(value.size) + 1 + value.size * 2, ShortArrayValueWriter(value))

    /**
     * The payload is the UTF-8 length, a varint of that length and one byte; "héllo" is 6 UTF-8
     * bytes, so 6 + 1 + 1 = 8.
     */
    override fun putString(key: String, value: String): Boolean {
        val utf8Size = Utf8.utf8Length(value)
        return writeEntry(key, value, utf8Size + BlkvSizer.varIntSize(utf8Size) + 1, StringValueWriter(value))
    }

    override fun putStrings(key: String, value: Array<String>): Boolean =
        writeEntry(key, value, BlkvSizer.sizeOfStrings(value), StringArrayWriter(value))

    /**
     * Size and writer are chosen from the runtime value by BlkvSizer.sizeAndWriter; remove takes
     * this path with null.
     */
    override fun <T> set(key: String, value: T): Boolean {
        val (size, writer) = BlkvSizer.sizeAndWriter(value)
        return writeEntry(key, value, size, writer)
    }

    /**
     * Stores null: reads then return defVal, and the next rewrite drops the key because
     * rebuildFile skips null values.
     */
    override fun remove(key: String): Boolean = set(key, null)

    /**
     * Loads the map, puts the thread and process locks into the exclusive state, then empties the
     * map and rewrites the file to a header with no records. If a lock step failed, the map is
     * still emptied, but the file is left as it was and the error is only logged.
     */
    override fun clear() {
        runAtState(3) { ex ->
            try {
                thread.exitState(LockState.EXCLUSIVE_LOCK)
                var sync = ex
                if (sync == null) {
                    try {
                        process.exitState(LockState.EXCLUSIVE_LOCK)
                    } catch (ioe: IOException) {
                        sync = ioe
                    }
                }
                map.clear()
                if (sync != null) {
                    BlkvSizer.tag.logError(sync, "IO failed.")
                } else {
                    rebuildFile()
                }
            } finally {
                LockUtils.release(this)
            }
        }
    }

    /**
     * Decodes every value into a new HashMap; keys removed but not yet compacted appear with a
     * null value.
     */
    override val all: Map<String, Any?> get() {
        return readLocked {
            val result = HashMap<String, Any?>(map.size)
            for (e in map) {
                result[e.key] = e.value.decodeValue()
            }
            result
        }
    }

    /**
     * Unlike readTyped, the cast is unchecked: a value of another type is returned as is and fails
     * only where the caller uses it as T, while a null value yields defVal.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: String, defVal: T): T {
        return readLocked {
            val value = map[key]?.decodeValue()
            (value ?: defVal) as T
        }
    }

    /**
     * Sets state to -1, after which runAtState hands "Closed" to every later call that needs the
     * file. A second close finds state already -1 and never takes the thread lock, so the NO_LOCK
     * check skips freeing the file again.
     */
    override fun close() {
        runAtState(-1) { _ ->
            try {
                if (this.thread.state != LockState.NO_LOCK) {
                    if (this@BlkvFileStore::mapFile.isInitialized) {
                        mapFile.closeQuietly()
                        buffer.closeQuietly()
                    }
                }
            } finally {
                LockUtils.release(this)
            }
        }
    }

    /**
     * Commits a batch synchronously. If a lock step or the reload fails, the batch is only put
     * into the map and false is returned. Otherwise it is merged and, only if some key changed,
     * written: as a full rewrite when clear is set, the map could not be synced or compaction is
     * due, or else as appended records. changedKeys is filled by mergeEntries for the caller.
     */
    override fun applyChanges(clear: Boolean, extra: Map<String, LazyValue>,
                              changedKeys: ArrayList<String>): Boolean {
        return runAtState(3) { ex: IOException? ->
            try {
                thread.exitState(LockState.EXCLUSIVE_LOCK)
                var error = ex
                var sync = false
                if (error == null) {
                    try {
                        process.exitState(LockState.EXCLUSIVE_LOCK)
                        sync = reloadIfChanged(this, true)
                    } catch (ioe: IOException) {
                        error = ioe
                    }
                }
                if (error != null) {
                    map.putAll(extra)
                    BlkvSizer.tag.logError(error, "IO failed.")
                    return@runAtState false
                } else {
                    val replaced = mergeEntries(map, extra, clear, changedKeys)
                    if (changedKeys.isNotEmpty()) {
                        try {
                            val full = clear || sync || shouldCompact(replaced)
                            writeChanges(full, extra)
                            // A full rewrite has already reset wasted to 0, so replaced records
                            // are counted only after an append.
                            if (!full) {
                                wasted += replaced
                            }
                        } catch (ioe: IOException) {
                            BlkvSizer.tag.logError(ioe, "IO failed when write sync.")
                            return@runAtState false
                        }
                    }
                }
                true
            } finally {
                LockUtils.release(this)
            }
        }
    }

    /**
     * Same merge as applyChanges, but the file write runs on executor. The thread lock is dropped
     * before the hand-off, and the handle is released only inside the task after the write, after
     * which callback receives the changed keys. If something fails or nothing changed, the handle
     * is released at once and callback is never called.
     */
    override fun commitAsync(clear: Boolean, extra: Map<String, LazyValue>, executor: Executor,
                             callback: (changedKeys: ArrayList<String>) -> Unit) {
        runAtState(3) { ex ->
            var sync = false
            var error = ex
            thread.exitState(LockState.EXCLUSIVE_LOCK)
            if (error == null) {
                try {
                    process.exitState(LockState.EXCLUSIVE_LOCK)
                    sync = reloadIfChanged(this, true)
                } catch (ioe: IOException) {
                    error = ioe
                }
            }
            if (error != null) {
                map.putAll(extra)
                BlkvSizer.tag.logError(error, "IO failed.")
            } else {
                val changedKeys = ArrayList<String>()
                val replaced = mergeEntries(map, extra, clear, changedKeys)

                if (changedKeys.isNotEmpty()) {
                    //  hand the write over to the executor without holding the thread lock
                    thread.exitState(LockState.NO_LOCK)

                    executor.execute {
                        try {
                            try {
                                // The choice between a rewrite and an append is made on the
                                // executor thread, from wasted and the map as they stand when the
                                // task runs.
                                val full = clear || sync || shouldCompact(replaced)
                                writeChanges(full, extra)
                                if (!full) {
                                    wasted += replaced
                                }
                            } catch (ioe: IOException) {
                                BlkvSizer.tag.logError(ioe, "IO failed when write async.")
                            }
                        } finally {
                            LockUtils.release(this)
                        }
                        callback(changedKeys)
                    }

                    return@runAtState
                }
            }
            LockUtils.release(this)
        }
    }

    override fun toString(): String {
        return "KVs(file=$file, multiProcess=$multiProcess, meta=$meta, mapSize=${map.size}, wasted=$wasted)"
    }
}
