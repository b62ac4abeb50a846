package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Table entry whose values are read from a data source at the position given by the table header.
 *
 */
public class ChunkEntry extends TableEntry {
    /**
     * Creates a new entry and initializes its fields from the input data source.
     *
     * @param source source {@link DataSource} from which initialization data
     *               for the {@link ChunkEntry}
     *               will be read
     * @param header the header of the table holding this entry
     * @param index index of the entry in the table
     * @throws IOException if reading from the given {@link DataSource} fails
     */
    public ChunkEntry(DataSource source,TableHeader header, long index) throws IOException
    {
        // allocate buffer for reading the entry values
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // Byte order comes from the table header, so every value below is read in the table's
        // endianness.
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Entry start is tableOffset + index * entrySize. With offset 64, entry size 64 and index
        // 2 it is 192. Fields are then read at +0, +8, +16 and +40.
        long base = header.tableOffset + (index * header.entrySize);
        kind = source.readWord(buffer,base);
        offset = source.readLong(buffer,base + 8 );
        address = source.readLong(buffer,base + 16);
        size = source.readLong(buffer,base + 40);
    }
}
