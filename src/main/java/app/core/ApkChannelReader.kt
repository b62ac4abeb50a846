/*
 * Reads two kinds of data from the tail of an APK treated as a ZIP archive: a channel string
 * stored at the end of the archive comment, and the ID-value entries of the APK Signing Block that
 * sits just before the central directory. readChannelName works on the last 65537 bytes alone and
 * checks that the comment length field agrees with the trailing layout. readSigningBlockPairs goes
 * through readZipSections and findEocdOffset to locate the End of Central Directory record, then
 * readCentralDirOffset for the directory start, then reads the block footer, the whole block and
 * its entries. Each public call opens its own RandomAccessFile and passes it to
 * IoUtils3.closeQuietly on every exit, and no state is shared between calls.
 */
package app.core

import android.util.Pair
import android.util.SparseArray
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * Reads the channel stored in the APK (ZIP file) comment section and the entries of the APK Signing Block.
 */
object ApkChannelReader {
    /**
     * Marker the file must end with for readChannelName to treat the trailing bytes as a channel
     * record; its size of 6 enters every offset computed there.
     */
    private val CHANNEL_MAGIC: ByteString = ByteString.of(64, 66, 73, 76, 73, 33)

    /**
     * Tries comment lengths from 0 upward, so the record nearest the end wins. A candidate counts
     * only if the signature is present and the record's own comment length field equals the guess,
     * which rejects signature bytes that merely appear inside a comment. Returns (offset just past
     * the 22-byte record, comment length), both relative to the buffer, or null. The buffer must
     * already be little-endian. Example: capacity 100 with a 10-byte comment gives eocdOffset 68,
     * the field at 88 reads 10, and the result is (90, 10).
     */
    private fun findEocdOffset(zipContents: ByteBuffer): Pair<Int, Int>? {
        val archiveSize = zipContents.capacity()
        val maxCommentLength = Math.min(65535, archiveSize - 22)

        for (expectedCommentLength in 0..maxCommentLength) {
            val eocdOffset = archiveSize - 22 - expectedCommentLength
            if (zipContents.getInt(eocdOffset) == 101010256) { // ZIP End of Central Directory signature
                val actualCommentLength = readUInt16(zipContents, eocdOffset + 20 /* commentLength field offset */)
                if (actualCommentLength == expectedCommentLength) {
                    return Pair.create(eocdOffset + 22, actualCommentLength)
                }
            }
        }
        return null
    }

    /**
     * Loads the last 22 + min(65535, size - 22) bytes, enough for the fixed 22-byte record plus
     * the largest possible comment, and returns (record offset within that buffer, buffer).
     * Example: a 1000-byte file is read whole from offset 0; a 200000-byte file gives a 65557-byte
     * buffer starting at file offset 134443. Throws IOException for files under 22 bytes or when
     * no record is found.
     */
    private fun readZipSections(apk: RandomAccessFile): Pair<Int, ByteBuffer> {
        val fileSize = apk.length()
        if (fileSize < 22L) {
            throw IOException("File is too short: " + fileSize)
        } else {
            val maxCommentSize = 65535L
            val bufferSize = 22L + Math.min(maxCommentSize, fileSize - 22L)
            val buffer = ByteBuffer.allocate(bufferSize.toInt())
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            apk.seek(fileSize - buffer.capacity().toLong())
            apk.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity())
            val eocd = findEocdOffset(buffer)
            if (eocd == null) {
                throw IOException("ZIP End of Central Directory record not found")
            } else {
                return Pair.create(eocd.first - 22, buffer)
            }
        }
    }

    /**
     * Expects eocd positioned at the record start and eocdOffset as a file offset. Reads the
     * directory size (record offset 12) and start (offset 16) as unsigned 32-bit values and
     * requires start + size to land exactly on the record, because the returned start is where the
     * caller looks for the signing block footer. Example: start 500 and size 200 pass only when
     * the record is at 700.
     */
    private fun readCentralDirOffset(eocd: ByteBuffer, eocdOffset: Int): Long {
        val cdStartOffset = readUInt32(eocd, eocd.position() + 16)
        if (cdStartOffset > eocdOffset.toLong()) {
            throw IOException("ZIP Central Directory offset out of range: " + cdStartOffset +
                ". ZIP End of Central Directory offset: " +
                eocdOffset)
        } else {
            val cdSizeBytes = readUInt32(eocd, eocd.position() + 12)
            if (cdStartOffset + cdSizeBytes != eocdOffset.toLong()) {
                throw IOException("ZIP Central Directory is not immediately followed by End of Central Directory")
            } else {
                return cdStartOffset
            }
        }
    }

    /**
     * Returns null when the file does not end with CHANNEL_MAGIC. Read backwards, the layout is a
     * 2-byte comment length, the channel bytes, a 2-byte channelSz and the magic, where channelSz
     * counts the channel bytes plus that 2-byte comment length field. The comment length must
     * reach exactly to the end of the file. Files shorter than 65537 bytes are rejected even if
     * they carry a channel.
     */
    @JvmStatic
    @kotlin.jvm.Throws(IOException::class)
    fun readChannelName(apkPath: String): String? {
        val apk = RandomAccessFile(apkPath, "r")
        try {
            val fileLength = apk.length()
            if (fileLength < 65537L) throw IOException("File is too short: $fileLength, path: $apkPath")

            val bytes = ByteArray(65537)
            apk.seek(apk.length() - 65537)
            apk.readFully(bytes)
            val tail = bytes.toByteString(0, bytes.size)
            if (tail.endsWith(CHANNEL_MAGIC)) {
                val channelSzPos = tail.size - CHANNEL_MAGIC.size - 2
                val channelSz = readSwappedByte(tail, channelSzPos).toInt()
                // Caps channelSz so that it plus the magic fits the 65535-byte maximum comment
                // size.
                if (channelSz > 65535 - CHANNEL_MAGIC.size) {
                    throw IOException("Illegal channel sz: $channelSz, path: $apkPath")
                } else {
                    val commentSzPos = channelSzPos - channelSz
                    val commentSz = readSwappedByte(tail, commentSzPos).toInt()
                    // Example: a 3-byte channel has channelSz 5; in the 65537-byte tail
                    // channelSzPos is 65529 and commentSzPos 65524, so commentSz must be 11 (3 + 2
                    // + 6) and the channel is bytes 65526 up to 65529.
                    if (commentSz + commentSzPos + 2 != tail.size) {
                        throw IOException("Illegal comment sz: $commentSz, path: $apkPath")
                    } else {
                        val channelPos = commentSzPos + 2
                        return tail.substring(channelPos, tail.size - CHANNEL_MAGIC.size - 2)
                            .utf8()
                    }
                }
            } else {
                return null
            }
        } finally {
            IoUtils3.closeQuietly(apk)
        }
    }

    @JvmStatic
    @kotlin.jvm.Throws(IOException::class)
    fun readSigningBlockPairs(apkPath: String): SparseArray<Buffer> {
        val apk = RandomAccessFile(apkPath, "r")
        try {
            // The buffer is positioned at the record start because readCentralDirOffset reads
            // relative to the position.
            val eocdAndOffsetInFile = readZipSections(apk)
            (eocdAndOffsetInFile.second as java.nio.Buffer).position(eocdAndOffsetInFile.first)
            // The record's file offset is its buffer offset plus the file offset where the buffer
            // begins (file length minus capacity), e.g. 65535 + (200000 - 65557) = 199978.
            val centralDirOffset = readCentralDirOffset(
                eocdAndOffsetInFile.second,
                (eocdAndOffsetInFile.first as Int + (apk.length() - eocdAndOffsetInFile.second
                    .capacity())).toInt()
            )
            // At least 32 bytes must precede the directory: the 24-byte footer plus the block's
            // leading 8-byte size.
            if (centralDirOffset < 32L) {
                throw IOException("APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirOffset)
            } else {
                // The footer is the last 24 bytes before the directory: an 8-byte block size, then
                // two 8-byte magic words at offsets 8 and 16, both of which must match.
                val footer = ByteBuffer.allocate(24)
                footer.order(ByteOrder.LITTLE_ENDIAN)
                apk.seek(centralDirOffset - footer.capacity().toLong())
                apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity())
                if (footer.getLong(8) == 2334950737559900225L) {
                    val footerMagicHigh = footer.getLong(16)
                    if (footerMagicHigh != 3617552046287187010L) {
                        throw IOException("No APK Signing Block before ZIP Central Directory")
                    } else {
                        val apkSigBlockSize = footer.getLong(0)
                        // The stored size excludes the leading 8-byte size field, so totalSize
                        // adds 8; the upper bound keeps that sum within Int range. Example: size
                        // 4096 gives totalSize 4104, read from centralDirOffset - 4104.
                        if (apkSigBlockSize >= footer.capacity().toLong() && apkSigBlockSize <= 2147483639L) {
                            val totalSize = (8L + apkSigBlockSize).toInt()
                            val apkSigBlockOffset = centralDirOffset - totalSize.toLong()
                            if (apkSigBlockOffset < 0L) {
                                throw IOException("APK Signing Block offset out of range: " + apkSigBlockOffset)
                            } else {
                                val apkSigBlock = ByteBuffer.allocate(totalSize)
                                apkSigBlock.order(ByteOrder.LITTLE_ENDIAN)
                                apk.seek(apkSigBlockOffset)
                                apk.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity())
                                // The leading size must equal the footer's copy; reading it also
                                // moves the position to the first entry at offset 8.
                                val apkSigBlock8 = apkSigBlock.long
                                if (apkSigBlock8 != apkSigBlockSize) {
                                    throw IOException("APK Signing Block sizes in header and footer do not match: $apkSigBlock8 vs $apkSigBlockSize")
                                } else {
                                    (apkSigBlock as java.nio.Buffer).limit(apkSigBlock.limit() - footer.capacity())
                                    // The limit pulled back by 24 bytes keeps the loop from
                                    // reading the footer as an entry.
                                    val entries = SparseArray<Buffer>()
                                    var entryCount = 0

                                    // Each entry is an 8-byte length, then a 4-byte ID and len - 4
                                    // value bytes; len must be at least 4 to cover the ID and no
                                    // more than what remains. nextEntryPos is taken before the ID
                                    // is read, so the position jumps to the next entry whether or
                                    // not the value was copied.
                                    while (apkSigBlock.hasRemaining()) {
                                        ++entryCount
                                        if (apkSigBlock.remaining() < 8) {
                                            throw IOException("Insufficient data to read size of APK Signing Block entry #" + entryCount)
                                        }

                                        val lenLong = apkSigBlock.long
                                        if (lenLong >= 4L && lenLong <= 2147483647L) {
                                            val len = lenLong.toInt()
                                            val nextEntryPos = apkSigBlock.position() + len
                                            if (len <= apkSigBlock.remaining()) {
                                                val id = apkSigBlock.int
                                                // Entries with this ID are skipped. Others have
                                                // their value copied into an okio Buffer; a repeated
                                                // ID replaces the earlier entry, and a block with no
                                                // entries returns an empty array.
                                                if (id != 1896449818) {
                                                    val entryBuffer = Buffer()
                                                    entryBuffer.write(apkSigBlock.array(), apkSigBlock.position(), len - 4)
                                                    entries.put(id, entryBuffer)
                                                }

                                                (apkSigBlock as java.nio.Buffer).position(nextEntryPos)
                                            } else {
                                                throw IOException("APK Signing Block entry #" + entryCount + " size out of range: " + len + ", available: " + apkSigBlock.remaining())
                                            }
                                        } else {
                                            throw IOException("APK Signing Block entry #" + entryCount + " size out of range: " + lenLong)
                                        }
                                    }
                                    return entries
                                }
                            }
                        } else {
                            throw IOException("APK Signing Block size out of range: " + apkSigBlockSize)
                        }
                    }
                } else {
                    throw IOException("No APK Signing Block before ZIP Central Directory")
                }
            }
        } finally {
            IoUtils3.closeQuietly(apk)
        }
    }

    /**
     * Masks the signed int to its unsigned value, e.g. -1 reads as 4294967295.
     */
    private fun readUInt32(buf: ByteBuffer, offset: Int): Long {
        return (buf.getInt(offset).toLong() and 4294967295L)
    }

    /**
     * Same for 16 bits: a stored short of -1 reads as 65535.
     */
    private fun readUInt16(buf: ByteBuffer, offset: Int): Int {
        return buf.getShort(offset).toInt() and '\uffff'.code
    }

    // Reads an unsigned little-endian 16-bit value.
    private fun readSwappedByte(s: ByteString, offset: Int): Int {
        return (s[offset].toInt() and 0xff) or ((s[offset + 1].toInt() and 0xff) shl 8)
    }
}
