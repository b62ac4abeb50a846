/*
 * Reads one entry of a binary file's entry table into the inherited HeaderEntry fields, taking
 * byte order, table offset and entry size from the file header.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionValueReader extends HeaderEntry {

    public SectionValueReader(BinaryReader source, FileHeader header, long index) throws IOException {

        ByteBuffer localBuffer = ByteBuffer.allocate(4);
        localBuffer.order((header.bigEndian) ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // The entry starts at table offset plus index times entry size; for example, offset 64,
        // entry size 40 and index 3 give 184.
        long indexOffset = header.entryTableOffset + index * header.entrySize;
        // Each field is a word at a fixed offset in the entry (0, 4, 8 and 20), all read through
        // the same 4-byte buffer ordered as the header says.
        type = source.readWord(localBuffer, indexOffset);
        offset = source.readWord(localBuffer, indexOffset + 4);
        virtualAddress = source.readWord(localBuffer, indexOffset + 8);

        this.memorySize = source.readWord(localBuffer, indexOffset + 20);
    }
}
