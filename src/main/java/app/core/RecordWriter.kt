/*
 * Receives each HprofParser record together with its position as a Long.
 */
package app.core

interface RecordWriter {
    fun writeRecord(position: Long, record: HprofParser)

    companion object
}
