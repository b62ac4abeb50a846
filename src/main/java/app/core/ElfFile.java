/*
 * Reads the fields of a 64-bit ELF header through an ElfReader in the byte order the caller picks.
 * It then hands out segment, section and symbol-table readers that share the same reader and this
 * header.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile extends ElfHeader {
    private final ElfReader reader;

    public ElfFile(boolean bigEndian, ElfReader reader) throws IOException {
        super();
        this.bigEndian = bigEndian;
        this.reader = reader;
        // One 8-byte scratch buffer, wide enough for the largest field, is passed to every read
        // below; its byte order decides how each value is assembled.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Field offsets of the 64-bit ELF header.
        this.type = reader.readShort(buffer, 16L);
        this.programHeaderOffset = reader.readLong(buffer, 32L);
        this.sectionHeaderOffset = reader.readLong(buffer, 40L);
        this.programHeaderEntrySize = reader.readShort(buffer, 54L);
        this.programHeaderCount = reader.readShort(buffer, 56L);
        this.sectionHeaderEntrySize = reader.readShort(buffer, 58L);
        this.sectionHeaderCount = reader.readShort(buffer, 60L);
        this.sectionNameIndex = reader.readShort(buffer, 62L);
    }

    @Override
    public Segment readSegment(long offset) throws IOException {
        // Each call builds a new entry reading at the given offset; nothing is cached between
        // calls.
        return new ChunkEntry(this.reader, this, offset);
    }

    @Override
    public AbstractSpan readSection(long offset, int index) throws IOException {
        return new ElfSpan(this.reader, this, offset, index);
    }

    @Override
    public SymbolTable readSymbols(int index) throws IOException {
        return new ElfSymbolTable(this.reader, this, index);
    }
}
