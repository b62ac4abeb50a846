/*
 * Wraps an input stream so that at most a fixed number of bytes is read and end of stream is
 * reported once that count is used up, even if the underlying stream has more.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
	
	private long remaining;
	/**
	 * One-byte buffer reused by every read() call.
	 */
	private byte[]singleByte = new byte[1];
	
	public LimitedInputStream(InputStream in, long numToRead) {
		super(in);
		if (numToRead < 0)
			throw new IllegalArgumentException("numToRead must be >= 0: " + numToRead);
		remaining = numToRead;
	}

	@Override
	public int read() throws IOException {
		// Delegate to read(byte[], int, int) so the limit is applied.
		if(read(singleByte, 0, 1) == 1)
			return singleByte[0] & 0xFF;
		else
			return -1;
	}

	@Override
	public int read(byte[] bytes) throws IOException {
		return read(bytes, 0, bytes.length);
	}

	@Override
	public int read(byte[] bytes, int offset, int length) throws IOException {
		if (remaining == 0)
			return -1;
		
		// Caps each request at the remaining count, so with remaining 3 and length 10 at most 3
		// bytes are read; the min is never above length, so the cast fits an int.
		int result = in.read(bytes, offset, (int) Math.min(length, remaining));
		// A result of -1 or 0 from the underlying stream leaves remaining unchanged.
		if (result > 0)
			remaining -= result;
		
		return result;
	}
}
