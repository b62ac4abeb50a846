/*
 * Reads an orientation value from a TIFF-structured stream in one forward pass and maps it to
 * degrees. readTiffHeader checks the byte-order marker and IFD offset, getOrientation skips to
 * that IFD, findTagOffset scans its 12-byte entries for tag 274, and readIfdOffset reads that
 * entry's value. Each step passes on the count of bytes still available, and 0 means failure, so
 * any bad step yields orientation 0.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

class ExifParser {
    private static final Class<?> TAG = ExifParser.class;

    ExifParser() {
    }

    private static class TiffHeader {
        int byteOrderMarker;
        int ifdOffset;
        boolean isLittleEndian;

        private TiffHeader() {
        }
    }

    /**
     * Expects the stream just past the tag number: reads a 2-byte type that must be 3, a 4-byte
     * count that must be 1, then returns the 2-byte value; under 10 bytes, including the 0 passed
     * when no tag was found, gives 0.
     */
    private static int readIfdOffset(InputStream is, int lengthAvailable, boolean isLittleEndian) throws IOException {
        if (lengthAvailable < 10) {
            return 0;
        }
        int tagOrientation = StreamReader.readUnsigned(is, 2, isLittleEndian);
        if (tagOrientation != 3) {
            return 0;
        }
        int valueCount = StreamReader.readUnsigned(is, 4, isLittleEndian);
        if (valueCount != 1) {
            return 0;
        }
        return StreamReader.readUnsigned(is, 2, isLittleEndian);
    }

    /**
     * Returns the bytes left just after the matching tag number, e.g. 50 available with 2 entries:
     * 48 after the count, 36 after the first entry, 34 returned when the second matches.
     */
    private static int findTagOffset(InputStream is, int lengthAvailable, boolean isLittleEndian, int targetTag) throws IOException {
        if (lengthAvailable < 14) {
            return 0;
        }
        int numberOfTags = StreamReader.readUnsigned(is, 2, isLittleEndian);
        int lengthAvailable2 = lengthAvailable - 2;
        while (true) {
            int numberOfTags2 = numberOfTags - 1;
            if (numberOfTags <= 0 || lengthAvailable2 < 12) {
                return 0;
            }
            int tag = StreamReader.readUnsigned(is, 2, isLittleEndian);
            lengthAvailable2 -= 2;
            if (tag == targetTag) {
                return lengthAvailable2;
            }
            // Skip the rest of the 12-byte IFD entry
            is.skip(10L);
            lengthAvailable2 -= 10;
            numberOfTags = numberOfTags2;
        }
    }

    private static int readTiffHeader(InputStream is, int lengthAvailable, TiffHeader tiffHeader) throws IOException {
        if (lengthAvailable <= 8) {
            return 0;
        }
        int lengthAvailable2 = lengthAvailable - 4;
        int byteOrderIdentifier = StreamReader.readUnsigned(is, 4, false);
        tiffHeader.byteOrderMarker = byteOrderIdentifier;
        // The marker is read big-endian; only these two values are accepted, and the first selects
        // little-endian for every later read.
        if (byteOrderIdentifier == 1229531648 || tiffHeader.byteOrderMarker == 1296891946) {
            tiffHeader.isLittleEndian = tiffHeader.byteOrderMarker == 1229531648;
            int lengthAvailable3 = lengthAvailable2 - 4;
            tiffHeader.ifdOffset = StreamReader.readUnsigned(is, 4, tiffHeader.isLittleEndian);
            // The offset counts from the header start, so it must cover the 8 header bytes and the
            // gap after them must fit in what remains.
            if (tiffHeader.ifdOffset < 8 || tiffHeader.ifdOffset - 8 > lengthAvailable3) {
                LogRegistry.error(TAG, "Invalid offset");
                return 0;
            }
            return lengthAvailable3;
        }
        LogRegistry.error(TAG, "Invalid TIFF header");
        return 0;
    }

    public static int getOrientation(InputStream is, int lengthAvailable) throws IOException {
        boolean isLittleEndian;
        TiffHeader tiffHeader = new TiffHeader();
        int lengthAvailable2 = readTiffHeader(is, lengthAvailable, tiffHeader);
        int lengthAvailable3 = tiffHeader.ifdOffset - 8;
        if (lengthAvailable2 == 0 || lengthAvailable3 > lengthAvailable2) {
            return 0;
        }
        is.skip((long) lengthAvailable3);
        int lengthAvailable4 = lengthAvailable2 - lengthAvailable3;
        if (tiffHeader.byteOrderMarker == 1229531648) {
            isLittleEndian = true;
        } else {
            isLittleEndian = false;
        }
        int tagOffset = findTagOffset(is, lengthAvailable4, isLittleEndian, 274);
        return readIfdOffset(is, tagOffset, isLittleEndian);
    }

    public static int orientationToDegrees(int orientation) {
        if (orientation != 3) {
            return orientation != 6 ? orientation != 8 ? 0 : 270 : 90;
        }
        return 180;
    }
}
