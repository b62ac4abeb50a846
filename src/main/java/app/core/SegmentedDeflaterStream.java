/*
 * Writes a byte stream to a sink, deflating only the input ranges described by an ordered list of
 * spans and passing every other byte through unchanged. Span offsets and lengths count
 * uncompressed input bytes, which bytesWritten tracks. The public write methods loop over
 * writeChunk, which splits data at span boundaries. It opens a deflate stream at each span's start
 * and finishes it at the span's end before moving to the next span.
 */
package app.core;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class SegmentedDeflaterStream extends FilterOutputStream {

    private DeflateParams currentParams;

    /**
     * Spans must come in ascending, non-overlapping order, since only a distance of exactly zero
     * to the next span's start begins compressing it.
     */
    private final Iterator<Span<DeflateParams>> segments;

    private final int bufferSize;

    private final byte[] singleByte = new byte[1]; // Reusable single-byte buffer.

    private final OutputStream sink;

    private Deflater deflater = null;

    private DeflaterOutputStream deflaterStream = null;

    private Span<DeflateParams> currentSegment = null;

    private long bytesWritten;// >= 0


    public SegmentedDeflaterStream(List<Span<DeflateParams>> segments, OutputStream sink,
                                   int deflateBufferSize) {
        super(sink);
        this.sink = sink;
        this.currentParams = null;
        this.bufferSize = deflateBufferSize;

        this.segments = segments.iterator();
        if (this.segments.hasNext()) {
            this.currentSegment = this.segments.next();
        } else {
            this.currentSegment = null;
        }
    }

    private long remainingInSegment() {
        return currentSegment == null ? -1 :
                currentSegment.getOffset() + currentSegment.getLength() - bytesWritten;
    }

    private long bytesToSegmentStart() {
        return currentSegment == null ? -1 : currentSegment.getOffset() - bytesWritten;
    }


    /**
     * Returns how many bytes it consumed. Example: one span at offset 10 with length 5, and a
     * 20-byte write. The first call passes 10 bytes raw, the second deflates 5 and finishes the
     * span, and the third passes the last 5 raw because no span remains.
     */
    private int writeChunk(byte[] buffer, int offset, int remaining)
            throws IOException {

        // Need a new deflater?
        if (bytesToSegmentStart() == 0 && !isDeflating()) {

            DeflateParams params = currentSegment.getMetadata();
            // A Deflater's nowrap flag is fixed at construction, so a new one is built only when
            // nowrap differs from the previous span's. Level and strategy are set again on a
            // reused one.
            if (deflater == null) {
                // Create first deflater.
                deflater = new Deflater(params.level, params.nowrap);
            } else if (currentParams.nowrap != params.nowrap) {
                // Need to replace the deflater due to 'nowrap' change.
                deflater.end();
                deflater = new Deflater(params.level, params.nowrap);
            }
            deflater.setLevel(params.level);
            deflater.setStrategy(params.strategy);

            // Each span gets its own DeflaterOutputStream, so every span appears in the output as
            // a separate, complete deflate stream.
            deflaterStream = new DeflaterOutputStream(sink, deflater, bufferSize);
        }

        // Limit write to current segment and buffer boundaries.
        OutputStream stream = sink; // Stream to write the data to.
        if (isDeflating()) {
            // Remaining segment size.
            remaining = (int) Math.min(remaining, remainingInSegment());
            stream = deflaterStream;
        } else if (currentSegment != null) {
            // Bytes before the start of the next segment.
            remaining = (int) Math.min(remaining, bytesToSegmentStart());
        }

        // Write the maximum possible data to the stream.
        stream.write(buffer, offset, remaining);
        this.bytesWritten += remaining;

        // Segment is complete.
        if (isDeflating() && remainingInSegment() == 0) {

            // finish writes the remaining compressed data and trailer, flush pushes it to the
            // sink, and reset lets the Deflater serve the next span.
            deflaterStream.finish();
            deflaterStream.flush();
            deflaterStream = null;
            deflater.reset();

            // Advance to the next segment.
            currentParams = currentSegment.getMetadata();
            if (segments.hasNext()) {
                currentSegment = segments.next();
            } else {
                currentSegment = null;
                // After the last span the Deflater's native resources are released and all later
                // bytes pass straight through.
                deflater.end();
                deflater = null;
            }
        }

        return remaining;
    }

    private boolean isDeflating() {
        return this.deflaterStream != null;
    }

    @Override
    public void write(int oneByte) throws IOException {
        singleByte[0] = (byte) oneByte;
        this.write(singleByte, 0, 1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        this.write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length)
            throws IOException {
        for (int l = 0; l < length; ) {
            l += this.writeChunk(buffer, offset + l, length - l);
        }
    }
}
