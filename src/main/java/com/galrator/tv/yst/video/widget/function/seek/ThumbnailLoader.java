/*
 * Maps a playback time in milliseconds to one cell of a grid of thumbnail sheet images, then crops
 * that cell on a single worker thread. startDownloadTask fetches the sheet images in the
 * background, beginning with the sheet holding the given time, while loadThumbnail queues the
 * crops. Each post clears the handler first, so only the newest crop request waits. When the
 * focused sheet arrives, the latest request for it is posted again, so a crop that found no file
 * can run again. clearCache resets the shared dedupe state and deletes the downloaded sheets.
 */
package com.galrator.tv.yst.video.widget.function.seek;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.core.ThumbnailInfo;

import bolts.Task;

import com.bilibili.lib.foundation.FoundationAlias;
import com.bilibili.lib.neuron.api.Neurons;
import com.galrator.tv.yst.support.TopSpeedHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import tv.danmaku.android.log.BLog;

/**
 * singleton class to load thumbnail
 */

public class ThumbnailLoader implements ShotInfoCallback {

    /**
     * Receives the crop result for a cell, or null with the sheet index when no cached sheet file
     * is found.
     */
    public interface BitmapCallback {
        void onBitmap(boolean isSuccess, int index, Bitmap bitmap);
    }

    public interface IndexCallback extends BitmapCallback {
        int toIndex(int realIndex);
    }

    /**
     * Result codes of the background callable in startDownloadTask.
     */
    public static int RESULT_ERROR_IO = -1;
    public static int RESULT_NO_FILENAMES = -2;
    public static int RESULT_DONE = -3;

    private static final String TAG = "e";
    private static volatile ThumbnailLoader instance;

    private boolean isInitialized = false;

    /**
     * Its looper runs every crop request in turn, one at a time.
     */
    private final HandlerThread workThread = new HandlerThread("thumb thread");
    private Handler handler = null;
    /**
     * Sheet, row and column of the last cell loadThumbnail queued, used to skip asking for the
     * same cell again. A value of -1 means no cell has been queued.
     */
    private int lastSheet = -1;
    private int lastRow = -1;
    private int lastCol = -1;

    // 界面最近一次请求
    private volatile ThumbnailRequest lastRequest = null;

    private ThumbnailLoader() {
        initHandler();
    }

    /**
     * Setting the cell fields to -1 makes the next loadThumbnail post even for the same cell.
     * Files under the cache directory's download/thumnail folder are removed.
     */
    private void resetAndClearCache() {
        lastSheet = -1;
        lastRow = -1;
        lastCol = -1;
        lastRequest = null;
        ThumbnailCache.clearBitmapCache();

        File cacheDir = FoundationAlias.getFapp().getCacheDir();
        if (cacheDir != null) {
            deleteDirectory(cacheDir.getAbsolutePath() + "/" + "download" + "/thumnail");
        }
    }

    private void initHandler() {
        workThread.start();
        // Bound to the worker looper, so handleMessage runs off the caller's thread.
        handler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Object object = msg.obj;
                if (!(object instanceof ThumbnailRequest)) {
                    return;
                }
                ThumbnailInfo sheet = ((ThumbnailRequest) object).sheet;
                BitmapCallback callback = ((ThumbnailRequest) object).callback;
                int index = ((ThumbnailRequest) object).index;
                int col = ((ThumbnailRequest) object).column;
                int row = ((ThumbnailRequest) object).row;
                //读取索引值
                List<Integer> indexList = sheet.indexList;
                if (indexList == null || indexList.size() == 0) {
                    return;
                }
                List<String> filenames = sheet.imgs;
                // The request's index is the sheet image index; out of range, it returns without
                // calling the callback.
                if (filenames == null || filenames.size() == 0 || filenames.size() <= index) {
                    return;
                }
                String filename = filenames.get(index);
                filename = ThumbnailCache.getFileNameFromUrl(filename);
                BLog.i(TAG, "getBitmaps filename is:" + filename);
                // No cached file for this sheet yet: the callback gets null, and lastSheet is
                // reset so asking for the same cell again is posted rather than skipped.
                if (ThumbnailCache.getCachedThumbnailFile(filename) == null) {
                    lastSheet = -1;
                    ThumbnailCache.notifyBitmapReady(callback, index, null);
                    return;
                }
                BLog.i(TAG, "getBitmaps index, row, col is:" + index + " row" + row + " col=" + col);
                ThumbnailCache.cropThumbnail(filename, sheet, index, row, col, callback);
            }
        };
    }

    // 递归删除文件和文件夹
    public static void deleteRecursively(File file) {
        if (null != file) {
            if (file.exists()) {
                if (file.isDirectory() && file.listFiles() != null) {
                    for (File f : file.listFiles()) {
                        if (f.isFile()) {
                            f.delete();
                        } else if (f.isDirectory()) {
                            deleteRecursively(f);
                        }
                    }
                    file.delete();
                }
            }
        }
    }

    public static void deleteDirectory(String path) {
        deleteRecursively(new File(path));
    }

    /**
     * Double-checked locking on a volatile field. The first call creates the instance and starts
     * the worker thread.
     */
    public static ThumbnailLoader getInstance() {
        if (instance == null) {
            synchronized (ThumbnailLoader.class) {
                if (instance == null) {
                    instance = new ThumbnailLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadThumbnail(ThumbnailInfo sheet, int msec, IndexCallback callback) {
        if (!ThumbnailCache.hasValidThumbnails(sheet)) {
            return;
        }
        //读取索引值
        List<Integer> indexList = sheet.indexList;
        if (indexList == null || indexList.size() == 0) {
            return;
        }
        //查询时间位置索引
        int index = ThumbnailCache.findSegmentIndex(sheet.indexList, msec);

        // Example: xCount 10 and yCount 10 give 100 cells per sheet. Segment 257 gives imgIndex 2,
        // yIndex 57/10 = 5 and xIndex 257 - 200 - 50 = 7, so sheet 2, row 5, column 7.
        int count = sheet.xCount * sheet.yCount;

        int imgIndex = index / count;
        int yIndex = (index - count * imgIndex) / sheet.xCount;
        int xIndex = index - count * imgIndex - sheet.xCount * yIndex;

        // The same cell as last time is skipped.
        if (lastSheet == imgIndex && lastRow == yIndex && lastCol == xIndex) {
            return;
        }
        List<String> filenames = sheet.imgs;
        if (filenames == null || filenames.size() == 0) {
            return;
        }

        // Recorded before the work is done, so if the crop fails, asking for the same cell again
        // is skipped until another cell is requested. A sheet not yet downloaded resets lastSheet.
        lastSheet = imgIndex;
        lastRow = yIndex;
        lastCol = xIndex;

        Message message = Message.obtain();
        message.obj = new ThumbnailRequest(sheet, callback, imgIndex, yIndex, xIndex);
        // Shares this lock with repostLastRequest, so lastRequest always matches the message left
        // in the queue. Clearing the queue drops older crops that are still waiting.
        synchronized (this) {
            lastRequest = (ThumbnailRequest) message.obj;
            handler.removeCallbacksAndMessages(null);
            handler.sendMessage(message);
        }
    }

    /**
     * Runs from a download callback. It re-sends the UI's latest request only when that request
     * targets the sheet that just arrived.
     */
    private synchronized void repostLastRequest(int index) {
        ThumbnailRequest pending = lastRequest;
        if (pending == null || pending.index != index) {
            return;
        }
        Message message = Message.obtain();
        message.obj = pending;
        handler.removeCallbacksAndMessages(null);
        handler.sendMessage(message);
    }

    /**
     * Keyed by sheet URL. loadResults records success or failure, and failCounts counts failures.
     */
    private HashMap<String, Boolean> loadResults = new HashMap<>();
    private HashMap<String, Integer> failCounts = new HashMap<>();
    /**
     * downloadThumbnail starts a download only while this is true; startDownloadTask sets it
     * before its loops.
     */
    private boolean isDownloading = false;

    public interface ThumbnailCallback {
        void onSuccess(String picUrl, long duration);

        void onProgress(int status);

        void onFailure();
    }

    /**
     * index is the position in sheet.imgs, and callers keep it within the list's size.
     */
    public void downloadThumbnail(final int index, final ThumbnailInfo sheet, final int focusIndex, final int msec, final StatusCallback2 callback) {
        String url = sheet.imgs.get(index);
        Integer failCount = failCounts.get(url);
        if (failCount == null) failCounts.put(url, 0);
        if (isDownloading) {
            final long startTime = System.currentTimeMillis();
            // Saved under the "thumnail" folder with the name derived from the URL, the same name
            // handleMessage looks up with getCachedThumbnailFile.
            ThumbnailCache.downloadImage(url, "thumnail", ThumbnailCache.getFileNameFromUrl(url),
                    new ThumbnailCallback() {
                        @Override
                        public void onSuccess(String picUrl, long duration) {
                            loadResults.put(picUrl, true);
                            // The callback gets the sheet index, not a cell.
                            callback.onResult(true, index);
                            // When the focused sheet arrives, the UI's latest request is cropped
                            // again if it is for this sheet.
                            if (index == focusIndex) {
                                repostLastRequest(index);
                            }
                            //report
                            HashMap<String, String> params = new HashMap<>();
                            params.put("type", "1");
                            params.put("url", picUrl);
                            params.put("total", String.valueOf(duration));
                            params.put("speed_mode", String.valueOf(TopSpeedHelper.INSTANCE.isTopSpeed()));
                            params.put("has_ad", String.valueOf(sheet.split));
                            params.put("cost", String.valueOf((System.currentTimeMillis() - startTime)));
                            Neurons.trackT(true, "ott.player.thumb", params, 1);
                        }

                        @Override
                        public void onProgress(int status) {
                        }

                        @Override
                        public void onFailure() {
                            // Failure is recorded only; no retry happens here. The count rises by
                            // one per failure until it reaches 3.
                            loadResults.put(url, false);
                            Integer failCount = failCounts.get(url);
                            if (failCount != null && failCount < 3) {
                                failCounts.put(url, failCount + 1);
                            }
                        }
                    });
        }
    }

    public interface StatusCallback2 {
        void onResult(boolean status, int index);
    }

    /**
     * A background task checks the sheet and loads index offsets if they are missing. It then
     * finds the sheet holding msec and downloads it first, earlier sheets next going backward,
     * then later ones. Example: 5 sheets with focus 2 give the order 2, 1, 0, 3, 4.
     */
    public void startDownloadTask(final ThumbnailInfo sheet, final int msec, final StatusCallback2 callback) {
        BLog.d("thumb", "initDownLoadTask: " + sheet);
        Task.callInBackground(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                if (!ThumbnailCache.hasValidThumbnails(sheet)) {
                    return RESULT_DONE;
                }
                //读取索引值
                List<Integer> indexList = sheet.indexList;
                if (indexList == null || indexList.size() == 0) {
                    try {
                        // Stored on the sheet, so loadThumbnail later finds the offsets.
                        sheet.indexList = ThumbnailCache.readIndexOffsets(sheet);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return RESULT_ERROR_IO;
                    }
                }
                indexList = sheet.indexList;
                if (indexList == null || indexList.size() == 0) {
                    return RESULT_ERROR_IO;
                }
                List<String> filenames = sheet.imgs;
                if (filenames == null || filenames.size() == 0) {
                    return RESULT_NO_FILENAMES;
                }
                final int size = sheet.imgs.size();
                //查询时间位置索引
                int index = ThumbnailCache.findSegmentIndex(sheet.indexList, msec);
                // The same sheet index that loadThumbnail computes as imgIndex for this time.
                final int focusIndex = index / (sheet.xCount * sheet.yCount);
                // Outside the list, nothing is downloaded, yet RESULT_DONE is still returned.
                if (focusIndex >= 0 && focusIndex < size) {
                    isDownloading = true;
                    for (int i = focusIndex; i >= 0; i--) {
                        downloadThumbnail(i, sheet, focusIndex, msec, callback);
                    }
                    for (int i = focusIndex + 1; i < size; i++) {
                        downloadThumbnail(i, sheet, focusIndex, msec, callback);
                    }
                }
                return RESULT_DONE;
            }
        });
    }

    public static void clearCache() {
        getInstance().resetAndClearCache();
    }

    /**
     * One crop request: a sheet image index plus the cell's row and column, with the callback for
     * the bitmap.
     */
    private static class ThumbnailRequest {
        ThumbnailInfo sheet;
        BitmapCallback callback;
        int index;
        int row;
        int column;

        public ThumbnailRequest(ThumbnailInfo sheet, BitmapCallback callback, int index, int row, int column) {
            this.sheet = sheet;
            this.callback = callback;
            this.index = index;
            this.row = row;
            this.column = column;
        }
    }
}
