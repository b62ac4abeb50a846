/*
 * Rewrites a file to a stream, inflating listed byte spans in place and copying every other byte
 * unchanged. Spans are taken in list order against a running position, so they should be sorted by
 * offset and not overlap; the gap before each span and the tail after the last span are copied
 * raw. When asked, it returns the output offset and length of each inflated span along with its
 * metadata.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZipEntryRewriter {
   // Copies the bytes between spans unchanged and inflates each span; optionally records where each span ends up in the output.
   public static <T> List<Span<T>> rewriteEntries(List<Span<T>> spans, File file, OutputStream stream, boolean collectSpans, int bufferSize) throws IOException {
      FileRangeReader reader = null;
      List<Span<T>> result;
      // The returned list is null when collectSpans is false.
      if (collectSpans) {
         result = new ArrayList<>(spans.size());
      } else {
         result = null;
      }

      RangeCopier copier = new RangeCopier(stream, bufferSize);

      try {
         reader = new FileRangeReader(file);
         Iterator<Span<T>> iterator = spans.iterator();
         long position = 0L;

         while(iterator.hasNext()) {
            Span<T> span = iterator.next();
            long gap = span.getOffset() - position;
            // A negative gap, from overlapping or unsorted spans, copies nothing before that span.
            if (gap > 0L) {
               reader.setRange(position, gap);
               copier.copy(reader, RangeCopier.Mode.COPY);
            }

            reader.setRange(span.getOffset(), span.getLength());
            // Output positions are read from the copier because the inflated length usually
            // differs from the span's input length.
            long outputStart = copier.getBytesWritten();
            copier.copy(reader, RangeCopier.Mode.UNCOMPRESS_NOWRAP);
            position = span.getOffset() + span.getLength();
            if (collectSpans) {
               // If 100 bytes had been written before the span and 350 after it, the span is
               // recorded at offset 100 with length 250.
               long outputLength = copier.getBytesWritten() - outputStart;
               result.add(new Span<>(outputStart, outputLength, span.getMetadata()));
            }
         }

         long remaining = reader.length() - position;
         if (remaining > 0L) {
            reader.setRange(position, remaining);
            copier.copy(reader, RangeCopier.Mode.COPY);
         }
      } finally {
         // Close failures are ignored, so the copier is still closed if closing the reader fails,
         // and an exception from the copy loop is not replaced by one from closing.
         try {
            reader.close();
         } catch (Exception e) {
         }

         try {
            copier.close();
         } catch (Exception e) {
         }
      }

      return result;
   }
}
