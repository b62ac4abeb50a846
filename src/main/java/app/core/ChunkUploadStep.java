/*
 * Uploads a task's chunks as one upload step, keeping at most threadCount chunk tasks running on
 * the shared executor and queuing the rest. runStep builds or reuses the tasks and starts them.
 * Each chunk success starts the next queued task and saves progress through the DAO; once both
 * queues are empty, it completes the step and starts the next one. Any chunk failure fails the
 * step and pauses the running chunks.
 */
package app.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.common.bili.upload.UploadTaskInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChunkUploadStep extends UploadStepBase {
    /**
     * Tasks waiting for a free slot, taken from the front.
     */
    private final List<UploadChunkTask> pendingChunks = new ArrayList();
    private final List<UploadChunkTask> runningChunks = new ArrayList();
    private int threadCount;
    /**
     * One listener is shared by every chunk task; its callbacks change both queues and the task
     * info.
     */
    private UploadChunkTask.ChunkTaskListener chunkListener = new UploadChunkTask.ChunkTaskListener() {
        @Override
        public void onChunkFailed(UploadChunkTask uploadChunkTask, int errorCode) {
            synchronized (this) {
                UploadLogger.error("Upload chunk " + uploadChunkTask.getChunkIndex() + " Fail!!!");
                // One failed chunk fails the whole step.
                ChunkUploadStep.this.onStepFailed(ChunkUploadStep.this.taskInfo.getCurrentStep(), errorCode);
                ChunkUploadStep.this.abortStep();
            }
        }

        @Override
        public void onChunkProgress(UploadChunkTask uploadChunkTask, long chunkProgress, long chunkUploaded, long chunkTotal) {
            synchronized (this) {
                UploadLogger.verbose("Chunk " + uploadChunkTask.getChunkIndex() + " update progress: (uploaded: " + chunkUploaded + " bytes, toltal " + chunkTotal + " bytes)");
                // Only chunkProgress feeds the task's byte count; the other two values are used
                // only for the log line.
                ChunkUploadStep.this.taskInfo.addUploadedBytes(chunkProgress);
            }
        }

        @Override
        public void onChunkSuccess(UploadChunkTask uploadChunkTask) {
            synchronized (this) {
                UploadLogger.info("Upload chunk " + uploadChunkTask.getChunkIndex() + " success!!!");
                ChunkUploadStep.this.taskInfo.addUploadedChunkBytes(uploadChunkTask.getChunkSize());
                // The index is removed before saving, so a later runStep, which builds tasks from
                // getChunkList, does not upload this chunk again.
                ChunkUploadStep.this.taskInfo.removeChunk(uploadChunkTask.getChunkIndex());
                ChunkUploadStep.this.runningChunks.remove(uploadChunkTask);
                UploadTaskDao.getInstance(ChunkUploadStep.this.context).updateChunkProgress(ChunkUploadStep.this.taskInfo.getId(), ChunkUploadStep.this.taskInfo.getChunkString(), ChunkUploadStep.this.taskInfo.getUploadedChunkBytes());
                // start the next waiting chunk in the slot that just became free
                if (!ChunkUploadStep.this.pendingChunks.isEmpty()) {
                    UploadChunkTask nextChunk = ChunkUploadStep.this.pendingChunks.remove(0);
                    ChunkUploadStep.this.runningChunks.add(nextChunk);
                    nextChunk.setPaused(false);
                    HttpClientFactory.getInstance(ChunkUploadStep.this.context).getExecutor().execute(nextChunk);
                }
                // Checked after the hand-off above, so the step completes only when nothing is
                // running or waiting.
                if (ChunkUploadStep.this.isAllChunksDone()) {
                    UploadLogger.info("Upload all chunk success!!!");
                    ChunkUploadStep.this.onStepSuccess(ChunkUploadStep.this.taskInfo.getCurrentStep());
                    ChunkUploadStep.this.taskInfo.currentStepIncrement();
                    ChunkUploadStep.this.startNext();
                }
            }
        }
    };

    public ChunkUploadStep(Context context, UploadTaskInfo taskInfo) {
        super(context, 3, taskInfo);
    }

    private boolean isAllChunksDone() {
        return this.runningChunks.isEmpty() && this.pendingChunks.isEmpty();
    }

    /**
     * Lists every chunk index, e.g. a count of 3 gives [0, 1, 2], then empties both queues and
     * saves the list through the DAO.
     */
    private void createChunkList() {
        int chunkCount = this.taskInfo.getChunkCount();
        UploadLogger.info("Create chunk list, chunk count: " + chunkCount);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < chunkCount; i++) {
            arrayList.add(Integer.valueOf(i));
        }
        this.taskInfo.setChunkList(arrayList);
        this.runningChunks.clear();
        this.pendingChunks.clear();
        UploadTaskDao.getInstance(this.context).updateChunkProgress(this.taskInfo.getId(), this.taskInfo.getChunkString(), this.taskInfo.getUploadedChunkBytes());
    }

    @Override
    @Nullable
    protected Call createCall(String param) {
        return null;
    }

    @Override
    protected boolean parseResponse(String param) {
        return false;
    }

    @Override
    protected void abortStep() {
        // Pauses tasks but keeps them queued for a later runStep; the loop walks a copy because
        // onChunkSuccess also changes runningChunks.
        this.taskInfo.initProgress();
        for (UploadChunkTask uploadChunkTask : (UploadChunkTask[]) this.runningChunks.toArray(new UploadChunkTask[this.runningChunks.size()])) {
            uploadChunkTask.setPaused(true);
        }
    }

    @Override
    protected int runStep() {
        UploadLogger.debug("Do step " + this.step + ", " + this.taskInfo.getSimpleInfo());
        // The executor gets one thread more than the chunk limit.
        this.threadCount = this.taskInfo.getThreads();
        HttpClientFactory.getInstance(this.context).setThreadCount(this.threadCount + 1);
        if (this.taskInfo.isChunkListEmpty()) {
            createChunkList();
        }
        // Tasks are built only when both queues are empty, so tasks paused by an abort are reused.
        // E.g. threadCount 2 and chunks [0, 1, 2, 3, 4] give running [0, 1] and pending [2, 3, 4].
        if (isAllChunksDone()) {
            List<Integer> chunkList = this.taskInfo.getChunkList();
            for (int i = 0; i < chunkList.size(); i++) {
                UploadChunkTask.ChunkTaskBuilder listener = new UploadChunkTask.ChunkTaskBuilder().setContext(this.context).setTaskInfo(this.taskInfo).setChunkIndex(chunkList.get(i).intValue()).setListener(this.listener);
                UploadChunkTask.ChunkTaskListener chunkTaskListener = this.chunkListener;
                if (this.runningChunks.size() < this.threadCount) {
                    this.runningChunks.add(listener.setChunkListener(chunkTaskListener).build());
                } else {
                    this.pendingChunks.add(listener.setChunkListener(chunkTaskListener).build());
                }
            }
        }
        // Tops up the running tasks from the front of the pending queue, e.g. when reused tasks
        // number fewer than the current thread count.
        while (this.runningChunks.size() < this.threadCount && !this.pendingChunks.isEmpty()) {
            this.runningChunks.add(this.pendingChunks.remove(0));
        }
        for (UploadChunkTask uploadChunkTask : (UploadChunkTask[]) this.runningChunks.toArray(new UploadChunkTask[this.runningChunks.size()])) {
            uploadChunkTask.setPaused(false);
            HttpClientFactory.getInstance(this.context).getExecutor().execute(uploadChunkTask);
        }
        return 2;
    }
}
