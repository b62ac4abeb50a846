package app.core;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * 文件输出流
 */
public class PreallocatedFileOutputStream extends OutputStream {

	private final RandomAccessFile randomAccessFile; // 随机访问文件

    /**
     * Opens {@code file} for writing and, if {@code lengthInBytes} is not negative, sets its length.
     *
     * @param file
     *            the target file for writing.
     * @param lengthInBytes
     *            the length of the target file in bytes.
     */
    public PreallocatedFileOutputStream(File file, long lengthInBytes) throws IOException {

		this.randomAccessFile = this.openFile(file);

        // A negative length skips sizing and leaves the file at its current size. For example, -1
        // opens an existing file without truncating or growing it.
        if (lengthInBytes >= 0)
		{
            try {
            this.randomAccessFile.setLength(lengthInBytes);

            // The size is read back and compared, so a length that did not take effect is reported
            // as an IOException.
            if (this.randomAccessFile.length() != lengthInBytes)
            {
                throw new IOException("Unable to set the file size");
            }
            } catch (IOException | RuntimeException e) {
                try {
                    this.randomAccessFile.close();
                } catch (IOException closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
        }
    }

	/**
	 * 文件关闭
	 */
	@Override
	public void close() throws IOException {
        // Close flushes first, which forces content and metadata to storage. Every close therefore
        // pays for a full sync.
        try {
            flush();
        } finally {
		this.randomAccessFile.close();
        }
	}

	/**
	 * 写入数据
	 * @param buffer 要写入的数据
	 */
    @Override
	public void write(byte[] buffer) throws IOException {
        this.write(buffer, 0, buffer.length);
	}

    /**
     * 写入数据-指定摘录数据
     *
     * @param buffer 要写入的数据
     * @param offset 摘录数据的开始位置
     * @param length 指定摘录的长度
     */
    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
		// Writing starts at the file pointer, which is 0 after opening. Data overwrites the file
		// from its beginning instead of being appended.
		this.randomAccessFile.write(buffer, offset, length);
	}

    /**
     * 写入一个Byte
     *
     * @param oneByte 一个byte
     */
    @Override
    public void write(int oneByte) throws IOException {
		this.randomAccessFile.write(oneByte);
	}

    /**
     * 创建文件
     *
     * @param file 文件
     * @return 随机访问文件
     */
    protected RandomAccessFile openFile(File file) throws IOException {

		// The "rw" mode creates the file if it does not exist yet.
		return new RandomAccessFile(file, "rw");
	}

    /**
     * Forces the file content and metadata to the storage device.
     */
    @Override
    public void flush() throws IOException {
        this.randomAccessFile.getChannel().force(true);
    }

}
