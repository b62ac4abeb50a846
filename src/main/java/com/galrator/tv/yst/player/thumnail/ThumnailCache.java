/*
 * Downloads a video's thumbnail sprite images and crops the cell for a playback position out of
 * them, as a process-wide singleton. initDownLoadTask runs on a background task; it loads
 * indexList if needed and requests downloads, starting with the image that holds the position.
 * getBitmaps maps a position to image, row and column, skips a repeat of the last cell and posts a
 * request to a dedicated handler thread. That thread crops the cell if the image file exists, or
 * reports a null bitmap. When the target image finishes downloading, the latest request is posted
 * again. freecache resets this state and deletes downloaded files.
 */
package com.galrator.tv.yst.player.thumnail;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import bolts.Task;

import com.bilibili.lib.foundation.FoundationAlias;
import com.bilibili.lib.neuron.api.Neurons;
import com.galrator.tv.yst.player.thumnail.ogvad.ThumbHelper;
import com.galrator.tv.yst.support.TopSpeedHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import tv.danmaku.android.log.BLog;

/** 根据进度条的位置获取截图缓存 **/
public class ThumnailCache implements IThumbCache {

    /** get indexlist failed **/
    public static int RESULT_CODE_INDEXLIST_GETFAILED = -1;
    /** download url enmpty **/
    public static int RESULT_CODE_DOWNLOAD_URL_ENMPTY = -2;
    /** thumnail is invalid **/
    public static int RESULT_CODE_THUMNAIL_INVALID = -3;
    private static final String TAG = "ThumnailCache";

    public static void deleteDir(String path){
        File dir = new File(path);
        deleteDirWihtFile(dir);
    }

    /**
     * Removes dir depth first: plain files are deleted, subdirectories are recursed into, then dir
     * itself is deleted. A null, missing or non-directory argument does nothing, and delete
     * results are ignored.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory() || dir.listFiles() == null) //除去空指针的情况
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    // 记录上一次请求的元素
    private int lastIndex = -1;
    private int lastRow = -1;
    private int lastCol = -1;

    // 界面最近一次请求
    private volatile BitmapRequest lastRequest = null;

    /**
     * Started in the constructor; all crop requests are handled on its looper, one at a time.
     */
    private final HandlerThread handlerThread = new HandlerThread("thumb thread");   // 线程
    private Handler handler = null; // 异步处理

    /**
     * volatile so that double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ThumnailCache instance;

    private ThumnailCache() {
        this.initHandler();
    }

    /**
     * Clearing the last cell makes the next getBitmaps post a request even for the same cell. The
     * deleted directory uses the same folder name that is passed to ThumbHelper.download.
     */
    private void clearCacheState() {
        lastIndex = -1;
        lastRow = -1;
        lastCol = -1;
        lastRequest = null;
        ThumbHelper.clearSR();
        File cacheDir = FoundationAlias.getFapp().getCacheDir();
        if(cacheDir != null){
            String filePath =  cacheDir.getAbsolutePath() + "/download/" + "thumnail";
            deleteDir(filePath);
        }

    }

    private void initHandler() {
        handlerThread.start();
        handler =
                new Handler(handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Empty lists end the request without any callback, and so does an index
                        // at or beyond imgs.size().
                        if (!(msg.obj instanceof BitmapRequest)) {
                            return;
                        }
                        ThumbnailInfo info = ((BitmapRequest) msg.obj).info;
                        BitmapCallback callback = ((BitmapRequest) msg.obj).callback;
                        int index = ((BitmapRequest) msg.obj).index;
                        int col = ((BitmapRequest) msg.obj).col;
                        int row = ((BitmapRequest) msg.obj).row;
                        if (info.indexList == null || info.indexList.size() == 0) {
                            return;
                        }
                        if (info.imgs == null || info.imgs.size() == 0) {
                            return;
                        }
                        if (info.imgs.size() > index) {
                            String fileName = ThumbHelper.getFileNameFromUrl(info.imgs.get(index));
                            BLog.i(TAG, "getBitmaps filename is:" + fileName);
                            // A cell is cropped only from an image already on disk; otherwise the
                            // callback gets null. The crop runs again when that image's download
                            // reposts the latest request.
                            if (ThumbHelper.getExistImg(fileName) != null) {
                                BLog.i(TAG, "getBitmaps index, row, col is:" + index + " row" + row + " col=" + col);
                                ThumbHelper.getSmallBmpFromBigBnp(fileName, info, index, row, col, callback);
                            } else {
                                ThumbHelper.inotyfyBitmapgetForUiThread(callback, index, null);
                            }
                        }
                    }
                };
    }

    /**
     * Resets the singleton's state and files; the handler thread keeps running.
     */
    public static void freecache(){
        getInstance().clearCacheState();
    }

    public static ThumnailCache getInstance() {
        if (instance == null) {
            synchronized (ThumnailCache.class) { // 锁住类
                if (instance == null) {
                    instance = new ThumnailCache();
                }
            }
        }
        return instance;
    }

    /**
     * Snapshot of one crop request: index is the sprite image number, and row and col locate the
     * cell inside it.
     */
    private static class BitmapRequest {
        ThumbnailInfo info;
        BitmapCallback callback;
        int index;
        int row;
        int col;

        public BitmapRequest(ThumbnailInfo info, BitmapCallback callback, int index, int row, int col) {
            this.info = info;
            this.callback = callback;
            this.index = index;
            this.row = row;
            this.col = col;
        }
    }

    @Override
    public void getBitmaps(ThumbnailInfo info, int position, IThumbCallback callback) {
        if (!ThumbHelper.hasThumbnails(info)) {
            return;
        }
        if (info.indexList == null || info.indexList.size() == 0) {
            return;
        }
        // 查找图片位置
        int t = ThumbHelper.binarySearch(info.indexList, position);
        int pictureIndex = t / (info.xCount * info.yCount);
        int t1 = t - pictureIndex * (info.xCount * info.yCount);
        int row = t1 / (info.xCount); // row行
        int col = t1 - row * (info.xCount); // col列
        if (lastIndex == pictureIndex && lastRow == row && lastCol == col) {
            return;
        } else {
            if (info.imgs == null || info.imgs.size() == 0) {
                return;
            }
            // Recorded before the crop runs. If the crop yields nothing, this cell is not
            // requested again until the position leaves it, its image download completes, or
            // freecache runs.
            lastIndex = pictureIndex;
            lastRow = row;
            lastCol = col;
            // 将获取请求通知handler线程
            Message msg = Message.obtain();
            msg.obj = new BitmapRequest(info, callback, pictureIndex, row, col);
            // Locked together with repostLastRequest so that lastRequest and the single queued
            // message match. Clearing the queue first means only the newest request is cropped,
            // and stale requests queued behind a slow crop are dropped.
            synchronized (this) {
                lastRequest = (BitmapRequest) msg.obj;
                handler.removeCallbacksAndMessages(null);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Resends only when the newest request is for the image that just downloaded, so a reply for
     * an older image does not replace the cell now being pointed at.
     */
    private synchronized void repostLastRequest(int index) {
        BitmapRequest pending = lastRequest;
        if (pending == null || pending.index != index) {
            return;
        }
        Message msg = Message.obtain();
        msg.obj = pending;
        handler.removeCallbacksAndMessages(null);
        handler.sendMessage(msg);
    }

    /**
     * Set by initDownLoadTask before it requests any download; while false, getImageFromUrl does
     * nothing.
     */
    private boolean downloading = false;
    /**
     * Keyed by url: a url starts at 0, and each failed download adds one, up to 3.
     */
    private HashMap<String, Integer> retryCounts = new HashMap<>();
    /**
     * A success stores the absolute file path as the key; a failure stores the url.
     */
    private HashMap<String, Boolean> downloadedUrls = new HashMap<>();

    /**
     * 根据图片序号获取图片url并初始化本地下载
     *
     * @param index 图片序号
     */
    public void getImageFromUrl(int index, final ThumbnailInfo info, final int targetIndex, final int position, final InotyfyPicUpdateFinish callback) {
        // index must be within imgs, since List.get throws otherwise; initDownLoadTask only passes
        // 0 to size-1.
        final String url = info.imgs.get(index);
        final Integer retryCount = retryCounts.get(url);
        if (retryCount == null) {
            retryCounts.put(url, 0);
        }
        if (downloading) {
            // Start time for the cost field, in milliseconds from request to success.
            final long startTime = System.currentTimeMillis();
            ThumbHelper.download(url, "thumnail", ThumbHelper.getFileNameFromUrl(url), new DownloadCallback() {
                @Override
                public void onDownloadProgress(int progress) {

                }

                @Override
                public void onDownloadSuccess(final String absoluteFilePath, long total) {
                    downloadedUrls.put(absoluteFilePath, true);
                    // Reported for every image, not only the target, together with that image's
                    // index.
                    callback.notify(true, index);
                    if (index == targetIndex) {
                        // The UI's latest request is cropped again if it is for this image.
                        repostLastRequest(index);
                        HashMap<String, String> ext = new HashMap<>();
                        ext.put("type", "1");
                        ext.put("url", absoluteFilePath);
                        ext.put("total", String.valueOf(total));
                        ext.put("speed_mode", String.valueOf(TopSpeedHelper.INSTANCE.isTopSpeed()));
                        ext.put("has_ad", String.valueOf(info.hasAd));
                        ext.put("cost", String.valueOf(System.currentTimeMillis() - startTime));
                        // Tracking event sent only for the target image, carrying the file path,
                        // size, speed mode, ad flag and elapsed time.
                        Neurons.trackT(true, "ott.player.thumb", ext, 1);
                    }
                }
                @Override
                public void onDownloadFailed() {
                    downloadedUrls.put(url, false);
                    Integer retryCount = retryCounts.get(url);
                    if (retryCount != null && retryCount < 3) {
                        retryCounts.put(url, retryCount + 1);
                    }
                }


            });
        }
    }

    /**
     * 初始化下载任务
     *
     * @param info     cid avid等缩略图信息
     * @param position 需要的截图进度
     * @param callback 截图进度条代理，用于截图更新回调
     */
    public void initDownLoadTask(final ThumbnailInfo info, final int position, final InotyfyPicUpdateFinish callback) {
        BLog.d("thumb", "initDownLoadTask: " + info);
        // Index loading and download requests run off the caller's thread, on a Bolts background
        // task.
        Task.callInBackground(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                if (ThumbHelper.hasThumbnails(info)) {
                    if (info.indexList == null || info.indexList.size() == 0) {
                        try {
                            // Loaded once per info object; later calls reuse the filled list.
                            info.indexList = ThumbHelper.getThumnailListIndex(info);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            return RESULT_CODE_INDEXLIST_GETFAILED;
                        }
                    }
                } else {
                    return RESULT_CODE_THUMNAIL_INVALID;
                }

                if (info.indexList == null || info.indexList.size() == 0) {
                    return RESULT_CODE_INDEXLIST_GETFAILED;
                }
                if (info.imgs == null || info.imgs.size() == 0) {
                    return RESULT_CODE_DOWNLOAD_URL_ENMPTY;
                }

                int total = info.imgs.size();

                int searchInfo = ThumbHelper.binarySearch(info.indexList, position);
                //确定范围
                int targetIndex = searchInfo / (info.xCount * info.yCount);
                if (targetIndex >= 0 && targetIndex < total) {
                    downloading = true;
                    // Order example with 5 images and target 2: requests go 2, 1, 0, then 3, 4, so
                    // the image holding the position and those before it come first.
                    for (int i = targetIndex; i >= 0; i--) {
                        getImageFromUrl(i, info, targetIndex, position, callback);
                    }
                    for (int i = targetIndex + 1; i < total; i++) {
                        getImageFromUrl(i, info, targetIndex, position, callback);
                    }
                }
                return RESULT_CODE_THUMNAIL_INVALID;
            }
        });
    }

    public interface DownloadCallback {
        void onDownloadFailed();
        void onDownloadSuccess(String absoluteFilePath, long total);
        void onDownloadProgress(int progress);
    }

    public interface BitmapCallback {
        void notify(boolean result, int index, Bitmap bitmap);
    }

    public interface IThumbCallback extends BitmapCallback {

        public int getSplitProgress(int index);

        @Override
        void notify(boolean result, int index, Bitmap bitmap);
    }

    /**
     * Notified after each image download succeeds, with that image's index.
     */
    public interface InotyfyPicUpdateFinish {
        void notify(boolean result, int index);
    }
}
