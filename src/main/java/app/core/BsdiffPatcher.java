/*
 * Rebuilds a new file from an old file and a patch file. The patch starts with a 32-byte header:
 * eight fixed signature bytes, then three signed longs giving the control length, diff length and
 * new size. Control, diff and extra sections follow the header. applyPatch first tries the
 * streaming route (patchLowMemoryOrThrow, prepareLowMemoryPatch, patchLowMemory), which reads the
 * old file through a RandomAccessFile and writes each chunk as it goes. Any exception there makes
 * it retry with the in-memory route (patchFastOrThrow, patchFast, readAndApplyPatch,
 * applyBsdiffPatch), which loads the whole old file and builds the output in one array. Both
 * routes hold the whole patch in memory and use the same header checks and control loop, and the
 * OrThrow wrappers turn the int result codes into IOExceptions.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class BsdiffPatcher {

    /**
     * Returns 1 when the streaming route succeeded and 2 when it threw and the in-memory route
     * then succeeded. If the in-memory route also fails, its IOException propagates. The retry
     * starts patchedFile over, because FileOutputStream truncates the file when it opens it.
     */
    public static int applyPatch(File oldFile, File patchedFile, File diffFile) throws IOException {
        try {
            patchLowMemoryOrThrow(oldFile, patchedFile, diffFile);
            return 1;
        } catch (Exception e) {
            patchFastOrThrow(oldFile, patchedFile, diffFile);
            return 2;
        }
    }

    /**
     * Returns 3 when the old file is null or empty, 4 when there is no output file, 2 when the
     * patch file is null or empty, and 1 after the rebuilt bytes are written. The checks run in
     * that order, so a null old file reports 3 even if the other arguments are missing too.
     */
    private static int patchFast(File oldFile, File patchedFile, File diffFile, int version) throws IOException {
        if (oldFile != null && oldFile.length() > 0) {
            if (patchedFile == null) {
                return 4;
            } else if (diffFile != null && diffFile.length() > 0) {
                BufferedInputStream oldis = new BufferedInputStream(new FileInputStream(oldFile));
                // Despite its name, newBytes holds the whole patch file read from disk; the
                // rebuilt output comes back from readAndApplyPatch and is written in one call.
                int newLength = (int) diffFile.length();
                byte[] newBytes = new byte[newLength];
                InputStream is = new FileInputStream(diffFile);

                try {
                    Bzip2Streams.tryReadFully(is, newBytes, 0, newLength);
                } finally {
                    is.close();
                }

                byte[] patch = readAndApplyPatch(oldis, (int) oldFile.length(), newBytes, version);
                OutputStream patched = new FileOutputStream(patchedFile);

                try {
                    patched.write(patch);
                } finally {
                    patched.close();
                }

                return 1;
            } else {
                return 2;
            }
        } else {
            return 3;
        }
    }

    private static void patchFastOrThrow(File oldFile, File patchedFile, File diffFile) throws IOException {
        // Passes version 0 and turns any code other than 1 into an IOException carrying the code,
        // e.g. "patchFast failed: 3" for an empty old file.
        int code = patchFast(oldFile, patchedFile, diffFile, 0);
        if (code != 1) {
            throw new IOException("patchFast failed: " + code);
        }
    }

    /**
     * Reads exactly oldsize bytes of the old file into memory and closes the stream passed in
     * before patching, so this method owns and closes the caller's BufferedInputStream.
     */
    private static byte[] readAndApplyPatch(InputStream oldis, int oldsize, byte[] patchFile, int version) throws IOException {
        byte[] oldBytes = new byte[oldsize];
        Bzip2Streams.tryReadFully(oldis, oldBytes, 0, oldsize);
        oldis.close();
        return applyBsdiffPatch(oldBytes, oldsize, patchFile, patchFile.length, version);
    }

    /**
     * Checks the header, then repeats the control loop until newSize bytes exist and returns them;
     * malformed input throws IOException here rather than returning a code.
     */
    private static byte[] applyBsdiffPatch(byte[] oldBytes, int oldSize,
                                           byte[] patchFileBytes, int patchLength,
                                           @SuppressWarnings("unused") int version) throws IOException {
        int headerLength = 32;
        // check length
        if (patchFileBytes.length < headerLength) {
            throw new IOException("Header.len < " + headerLength);
        } else if (patchFileBytes[0] != 66 || patchFileBytes[1] != 83
                || patchFileBytes[2] != 68 || patchFileBytes[3] != 73
                || patchFileBytes[4] != 70 || patchFileBytes[5] != 70
                || patchFileBytes[6] != 52 || patchFileBytes[7] != 48) {
            throw new IOException("Invalid header signature");
        } else {
            // read header
            long controlLen = Bzip2Streams.readSignedLong(patchFileBytes, 8);
            long diffLen = Bzip2Streams.readSignedLong(patchFileBytes, 16);
            long newSize = Bzip2Streams.readSignedLong(patchFileBytes, 24);

            // The three lengths must be non-negative, newSize must fit an int array, and the
            // control and diff sections must lie inside the patch after the 32-byte header;
            // whatever follows them is the extra section. Example: a 1,000-byte patch with
            // controlLen 200 leaves at most 768 bytes for diffLen.
            if (controlLen >= 0L && diffLen >= 0L && newSize >= 0L
                    && newSize <= Integer.MAX_VALUE
                    && controlLen <= patchFileBytes.length - headerLength
                    && diffLen <= patchFileBytes.length - headerLength - controlLen) {
                InputStream controlStream = Bzip2Streams.sliceStream(patchFileBytes, headerLength, controlLen);
                InputStream diffStream = Bzip2Streams.sliceStream(patchFileBytes, headerLength + controlLen, diffLen);
                // Passing -1 as the length gives the extra stream everything after the diff
                // section.
                InputStream extraStream = Bzip2Streams.sliceStream(patchFileBytes, headerLength + controlLen + diffLen, -1);

                byte[] newBytes = new byte[(int) newSize];
                int oldPos = 0;
                int newPos = 0;
                // Each control value is read as one 8-byte signed long and narrowed to int.
                int BLOCK_SIZE = 8;

                int[] ctrl = new int[3];
                byte[] buffer = new byte[BLOCK_SIZE];

                // Each round reads three control values. ctrl[0] bytes come from the diff stream
                // and have old bytes added; ctrl[1] bytes are copied unchanged from the extra
                // stream; ctrl[2] moves the old position, possibly backwards. Example from 0/0
                // with ctrl {3, 2, -1}: new[0..2] = diff + old[0..2], new[3..4] come from extra,
                // then newPos is 5 and oldPos is 3 - 1 = 2.
                while (newPos < newSize) {
                    int i;
                    for (i = 0; i <= 2; ++i) {
                        long len;
                        // Fewer than 8 bytes left in the control stream means the control section
                        // ran out before newSize bytes were produced.
                        if ((len = Bzip2Streams.readFully(controlStream, buffer, 0L, buffer.length)) >= buffer.length) {
                            ctrl[i] = (int) Bzip2Streams.readSignedLong(buffer, 0);
                        } else {
                            throw new IOException("Failed to read control data");
                        }
                    }

                    // Rejects negative chunk lengths and a diff chunk running past newSize. The
                    // long cast keeps the sum from overflowing int, e.g. ctrl[0] =
                    // Integer.MAX_VALUE with newPos 10.
                    if (ctrl[0] < 0 || ctrl[1] < 0 || (long) ctrl[0] + newPos > newSize) {
                        throw new IOException("Corrupt by wrong patch file.");
                    }

                    // The diff bytes are read straight into the output array at newPos, and the
                    // old bytes are then added to them in place.
                    if (Bzip2Streams.tryReadFully(diffStream, newBytes, newPos, ctrl[0])) {
                        for (i = 0; i < ctrl[0]; ++i) {
                            // Old positions outside 0..oldSize-1, which a negative ctrl[2] or a
                            // chunk past the end can produce, add nothing, so the diff byte stands
                            // as the output byte.
                            if ((oldPos + i) >= 0 && (oldPos + i) < oldSize) {
                                // Byte addition wraps modulo 256: 0xF0 plus 0x20 stores 0x10.
                                newBytes[newPos + i] += oldBytes[oldPos + i];
                            }
                        }

                        newPos += ctrl[0];
                        oldPos += ctrl[0];
                        // The extra chunk is checked against newSize before it is read, using the
                        // same long arithmetic as above.
                        if ((long) newPos + ctrl[1] > newSize) {
                            throw new IOException("Corrupt by wrong patch file.");
                        }

                        if (!Bzip2Streams.tryReadFully(extraStream, newBytes, newPos, ctrl[1])) {
                            throw new IOException("Corrupt by wrong patch file.");
                        }

                        newPos += ctrl[1];
                        // ctrl[2] moves only oldPos; newPos advances only by the two chunk
                        // lengths.
                        oldPos += ctrl[2];
                    } else {
                        throw new IOException("Corrupt by wrong patch file.");
                    }
                }

                controlStream.close();
                diffStream.close();
                extraStream.close();
                return newBytes;
            } else {
                throw new IOException("Invalid header lengths");
            }
        }
    }

    /**
     * Runs the same header checks and control loop as applyBsdiffPatch, but takes old bytes from
     * the RandomAccessFile chunk by chunk and writes each diff and extra chunk to patchedFile at
     * once, so only one chunk of old and new bytes is held at a time. Corrupt control data returns
     * 2 here instead of throwing, while header problems still throw.
     */
    private static int patchLowMemory(RandomAccessFile oldFile, int oldLength,
                                      byte[] diffContent, int diffLength,
                                      File patchedFile, int version) throws IOException {
        if (oldFile != null && oldLength > 0) {
            if (patchedFile == null) {
                return 4;
            } else if (diffContent != null && diffLength > 0) {
                int headLen = 32;
                // With version 0, as prepareLowMemoryPatch passes it, an old file of 4 bytes or
                // fewer returns 3.
                if (oldLength - version - 2 <= 2) {
                    return 3;
                } else if (diffContent.length < headLen) {
                    throw new IOException("Header.len < " + headLen);
                } else if (diffContent[0] != 66 || diffContent[1] != 83
                        || diffContent[2] != 68 || diffContent[3] != 73
                        || diffContent[4] != 70 || diffContent[5] != 70
                        || diffContent[6] != 52 || diffContent[7] != 48) {
                    throw new IOException("Invalid header signature");
                } else {
                    long controlLen = Bzip2Streams.readSignedLong(diffContent, 8);
                    long diffLen = Bzip2Streams.readSignedLong(diffContent, 16);
                    long newSize = Bzip2Streams.readSignedLong(diffContent, 24);
                    if (controlLen >= 0L && diffLen >= 0L && newSize >= 0L
                            && newSize <= Integer.MAX_VALUE
                            && controlLen <= diffContent.length - headLen
                            && diffLen <= diffContent.length - headLen - controlLen) {
                        InputStream controlStream = Bzip2Streams.sliceStream(diffContent, headLen, controlLen);
                        InputStream diffStream = Bzip2Streams.sliceStream(diffContent, headLen + controlLen, diffLen);
                        InputStream extraStream = Bzip2Streams.sliceStream(diffContent, headLen + controlLen + diffLen, -1);
                        OutputStream patchOutput = new FileOutputStream(patchedFile);

                        try {
                            int newPos = 0;
                            int oldPos = 0;
                            int BLOCK_SIZE = 8;

                            int[] ctrl = new int[3];
                            byte[] buffer = new byte[BLOCK_SIZE];

                            // The first chunk is read from the RandomAccessFile's current pointer,
                            // which is 0 for the file just opened in patchLowMemoryOrThrow; later
                            // chunks rely on the seek at the end of each round.
                            while (newPos < newSize) {
                                //read controls to memory
                                for (int i = 0; i <= 2; ++i) {
                                    long len;
                                    if ((len = Bzip2Streams.readFully(controlStream, buffer, 0, buffer.length)) >= buffer.length) {
                                        ctrl[i] = (int) Bzip2Streams.readSignedLong(buffer, 0);
                                    } else {
                                        throw new IOException("Failed to read control data");
                                    }
                                }

                                if (ctrl[0] < 0 || ctrl[1] < 0 || (long) ctrl[0] + newPos > newSize) {
                                    return 2;
                                }

                                //read diff
                                byte[] byteDiff = new byte[ctrl[0]];
                                if (Bzip2Streams.tryReadFully(diffStream, byteDiff, 0, ctrl[0])) {
                                    byte[] byteOld = new byte[ctrl[0]];
                                    // A short read, such as a chunk running past the end of the
                                    // old file, returns 2. applyPatch then retries in memory,
                                    // where such positions simply keep the diff byte.
                                    if (oldFile.read(byteOld, 0, ctrl[0]) < ctrl[0]) {
                                        return 2;
                                    } else {
                                        for (int i = 0; i < ctrl[0]; ++i) {
                                            if ((oldPos + i) >= 0 && (oldPos + i) < oldLength) {
                                                // Uses the same wrapping addition and bounds guard
                                                // as the in-memory route.
                                                byteDiff[i] += byteOld[i];
                                            }
                                        }

                                        //write diff
                                        patchOutput.write(byteDiff);
                                        newPos += ctrl[0];
                                        oldPos += ctrl[0];

                                        if ((long) newPos + ctrl[1] > newSize) {
                                            return 2;
                                        }

                                        //read extra
                                        byte[] byteExtra = new byte[ctrl[1]];
                                        if (!Bzip2Streams.tryReadFully(extraStream, byteExtra, 0, ctrl[1])) {
                                            return 2;
                                        } else {
                                            //write extra
                                            patchOutput.write(byteExtra);
                                            // Flushing after each round means the output file
                                            // grows round by round as chunks are produced.
                                            patchOutput.flush();
                                            newPos += ctrl[1];
                                            oldPos += ctrl[2];
                                            // Reading ctrl[0] bytes already moved the pointer to
                                            // the earlier oldPos + ctrl[0]; this seek applies
                                            // ctrl[2] on top, e.g. from pointer 3 with ctrl[2] =
                                            // -1 it seeks to 2.
                                            oldFile.seek(oldPos);
                                        }
                                    }
                                } else {
                                    return 2;
                                }
                            }

                            controlStream.close();
                            diffStream.close();
                            extraStream.close();
                        } finally {
                            // Closes the caller's RandomAccessFile on every exit, including the
                            // early code-2 returns; patchLowMemoryOrThrow closes it again
                            // afterwards.
                            oldFile.close();
                            patchOutput.close();
                        }

                        return 1;
                    } else {
                        throw new IOException("Invalid header lengths");
                    }
                }
            } else {
                return 2;
            }
        } else {
            return 3;
        }
    }

    /**
     * Loads the whole patch file into memory and passes the old file's length as an int. It gives
     * the same 3, 4 and 2 codes as patchFast for bad arguments; otherwise the result comes from
     * patchLowMemory.
     */
    private static int prepareLowMemoryPatch(RandomAccessFile oldFile, File patchedFile, File diffFile, int version) throws IOException {
        if (oldFile != null && oldFile.length() > 0L) {
            if (patchedFile == null) {
                return 4;
            } else if (diffFile != null && diffFile.length() > 0L) {
                int diffLength = (int) diffFile.length();
                byte[] diffContent = new byte[diffLength];

                InputStream diffStream = new FileInputStream(diffFile);
                try {
                    Bzip2Streams.tryReadFully(diffStream, diffContent, 0, diffLength);
                } finally {
                    diffStream.close();
                }

                return patchLowMemory(oldFile, (int) oldFile.length(), diffContent, diffLength, patchedFile, version);
            } else {
                return 2;
            }
        } else {
            return 3;
        }
    }

    private static void patchLowMemoryOrThrow(File oldFile, File patchedFile, File diffFile) throws IOException {
        // A missing old file makes this constructor throw FileNotFoundException, which applyPatch
        // catches before retrying with the in-memory route.
        RandomAccessFile raf = new RandomAccessFile(oldFile, "r");
        try {
            int code = prepareLowMemoryPatch(raf, patchedFile, diffFile, 0);
            if (code != 1) {
                throw new IOException("patchLessMemory failed: " + code);
            }
        } finally {
            raf.close();
        }
    }
}
