/*
 * Applies a patch stream to an old file and writes the result to an output stream. apply creates a
 * temp file in tempDir and reads a TaskBatch plan from the head of the stream. It passes the old
 * file through ZipEntryRewriter into the temp file, then runs the patcher over the temp file using
 * the next deltaLength bytes of the stream. The output goes through SegmentedDeflaterStream, and
 * the temp file is deleted at the end.
 */
package app.core;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchApplier2 implements PatchApplier {
    private final File tempDir;

    public PatchApplier2() {
        this(null);
    }

    private void b(File file, File tempFile, InputStream inputStream, OutputStream outputStream) throws IOException {
        TaskBatch plan = new PatchReader().readPlan(inputStream);
        unpackTo(plan, file, tempFile);
        // Only the first segment's delta length is used. The LimitedInputStream below caps the
        // patcher's reads at that many bytes.
        long deltaLength = plan.getSegments().get(0).getDeltaLength();
        PatchApplier patcher = createPatcher();
        LimitedInputStream limitedInputStream = new LimitedInputStream(inputStream, deltaLength);
        // The stream is given the plan's result futures and 32768, the same value passed to
        // ZipEntryRewriter. The flush after apply pushes out anything it still holds.
        FilterOutputStream segmentedDeflaterStream = new SegmentedDeflaterStream(plan.getResultFutures(), outputStream, 32768);
        patcher.apply(tempFile, limitedInputStream, segmentedDeflaterStream);
        segmentedDeflaterStream.flush();
    }

    /**
     * Protected so that a subclass can substitute another patcher for the default BsDiffPatch.
     */
    protected PatchApplier createPatcher() {
        return new BsDiffPatch();
    }

    private void unpackTo(TaskBatch taskBatch, File file, File tempFile) throws IOException {
        PreallocatedFileOutputStream outputStream = null;
        try {
            outputStream = new PreallocatedFileOutputStream(tempFile, taskBatch.getTimestamp());
            ZipEntryRewriter.rewriteEntries(taskBatch.getVoidFutures(), file, outputStream, false, 32768);
        } finally {
            // Close errors are swallowed, including the NullPointerException raised when the
            // PreallocatedFileOutputStream constructor threw and left outputStream null. This lets
            // the first exception be the one that propagates.
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }
    }

    public PatchApplier2(File file) {
        // A null directory falls back to the JVM's java.io.tmpdir, and the no-arg constructor
        // passes null to get this.
        this.tempDir = file == null ? new File(System.getProperty("java.io.tmpdir")) : file;
    }

    @Override
    public void apply(File file, InputStream inputStream, OutputStream outputStream) throws IOException {
        // tempDir is created if absent before the temp file is made in it.
        if (!this.tempDir.exists()) {
            this.tempDir.mkdirs();
        }
        File tempFile = File.createTempFile("gfbfv1", "old", this.tempDir);
        try {
            b(file, tempFile, inputStream, outputStream);
        } finally {
            // Runs whether patching succeeds or throws, so the temp copy never outlives the call.
            tempFile.delete();
        }
    }
}
