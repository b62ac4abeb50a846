/*
 * Holds the full state of one chunked upload: file identity, session fields such as upload id and
 * key, chunk bookkeeping, upload URLs and endpoints, retry and thread settings, and progress
 * figures. Most accessors are synchronized on the instance, so runner threads and callers can read
 * and change it concurrently. The list fields convert to and from comma-joined strings through the
 * matching get and set String methods. Progress comes from uploadedBytes over fileLength, while
 * uploadedChunkBytes is a separate total that initProgress copies into uploadedBytes. needReupload
 * decides when the record must start over, and reset does that.
 */
package com.common.bili.upload;

import android.content.Context;
import android.text.TextUtils;

import app.core.Logger5;
import app.core.UrlEncoder;
import app.core.ThreadConfig;

import com.common.bili.upload.utils.UploadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UploadTaskInfo {

    // 上传任务id
    private long id;
    private long mid;
    // 上传任务信息的创建时间
    private long createTime;
    // 文件路径
    private String filePath;
    // 文件名
    private String fileName;
    // 文件大小
    private long fileLength;
    // 任务状态
    private int status;

    // 当前步骤
    private int currentStep;
    // 上传节点
    private List<String> endpoints = new ArrayList<String>(4);

    private String uposUri;
    // 上传凭证
    private String accessKey;
    private String auth;
    // 上传id
    private String uploadId;

    private String bucket;
    private String key;

    private String bizId;

    /**
     * Zero means unset; getChunkSize replaces it with 4 MiB on first read.
     */
    private int chunkSize;

    // 区块列表
    private volatile List<Integer> chunkList;

    // 上传地址
    private List<String> uploadUrls = new ArrayList<String>(4);
    /**
     * Only ever incremented; readers take it modulo the current list size, so it cycles through
     * uploadUrls.
     */
    private int uploadUrlIndex;

    // 上传失败时，失败类型
    private int uploadError;

    // 上传线程数
    private int threads;
    /**
     * Zero means unset; getChunkTimeout stores and returns 600 instead.
     */
    private int chunkTimeout;
    // 重试次数
    private int chunkRetryNum;
    // 重试延迟
    private int chunkRetryDelay;

    /**
     * Written when the UploadTask is built and on each network change; UploadTask.start compares
     * it with 2.
     */
    private int netType;
    /**
     * Captured from UploadUtils.isFreeData at construction and again in reset.
     */
    private boolean freeTrafic;
    private String from;
    private String profile;
    private boolean disableMergeProfile = false;

    // 上传任务的 大小、进度、速度、剩余时间
    private long uploadedBytes;
    /**
     * Added to separately from uploadedBytes and never used by updateProgress; only initProgress
     * reads it into uploadedBytes.
     */
    private long uploadedChunkBytes;
    private float progress;
    private long speed;
    private long remainTime;

    /**
     * Shared source for the low three digits of generated ids.
     */
    private static final Random random = new Random();

    /**
     * Leaves id, createTime, file fields and counters at their defaults for the setters to fill.
     */
    public UploadTaskInfo() {
    }

    /**
     * Compute progress of uploaded.
     */
    private void updateProgress() {
        // Clamps so progress never passes 100. Example: fileLength 10,000,000 and uploadedBytes
        // 2,500,000 give 25.0; a zero-length file gives 0 instead of dividing by zero.
        if (uploadedBytes >= fileLength) {
            uploadedBytes = fileLength;
        }

        progress = fileLength == 0 ? 0 : (float) uploadedBytes / (float) fileLength * 100;
        Logger5.debug("Compute progress: uploadedChunkBytes: " + uploadedBytes + ", progress: " + progress);
    }

    /**
     * 添加区块
     * @param chunk 区块
     */
    public synchronized void addChunk(Integer chunk) {
        // Created lazily because reset and setChunkList can leave the list null.
        if (chunkList == null) {
            chunkList = new ArrayList<Integer>(4);
        }
        chunkList.add(chunk);
    }

    /**
     * 添加 上传节点
     * @param endpoint 上传节点
     */
    public synchronized void addEndpoint(String endpoint) {
        // Blank values are skipped and duplicates ignored, so rebuilding from a joined string
        // never adds an endpoint twice.
        if (TextUtils.isEmpty(endpoint)) {
            return;
        }
        if (!endpoints.contains(endpoint)) {
            endpoints.add(endpoint);
        }
    }

    /**
     * 添加 上传地址
     * @param uploadUrl 上传地址
     */
    public synchronized void addUploadUrl(String uploadUrl) {
        // Same filtering as addEndpoint: blanks skipped, duplicates ignored.
        if (TextUtils.isEmpty(uploadUrl)) {
            return;
        }
        if (!uploadUrls.contains(uploadUrl)) {
            uploadUrls.add(uploadUrl);
        }
    }

    /**
     * update uploaded bytes
     */
    public synchronized void addUploadedBytes(long bytes) {
        // Recomputes and clamps progress after each added amount.
        uploadedBytes += bytes;
        updateProgress();
    }

    /**
     * Does not touch progress; the total only affects progress through initProgress.
     */
    public synchronized void addUploadedChunkBytes(long bytes) {
        uploadedChunkBytes += bytes;
    }

    public synchronized void currentStepIncrement() {
        currentStep++;
    }

    public synchronized int getChunkCount() {
        if (getFileLength() == 0) {
            return 0;
        }
        // Ceiling division. Example: a 10,485,760-byte file with 4 MiB chunks gives 10,485,759 /
        // 4,194,304 + 1 = 2 + 1 = 3; exactly 8,388,608 bytes gives 1 + 1 = 2. A zero-length file
        // has no chunks.
        return (int) ((getFileLength() - 1) / getChunkSize() + 1);
    }

    /**
     * 获取区块的大小
     * @return 区块大小
     */
    public synchronized int getChunkSize() {
        if (chunkSize == 0) {
            chunkSize = 4 * 1024 * 1024; // 4M
        }
        return chunkSize;
    }

    /**
     * Produces text such as "1,2,5"; the trailing comma is deleted, and setChunkString parses that
     * form back.
     */
    public synchronized String getChunkString() {
        if (chunkList == null || chunkList.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chunkList.size(); i++) {
            builder.append(chunkList.get(i));
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    public synchronized int getChunkTimeout() {
        if (chunkTimeout == 0) {
            chunkTimeout = 10 * 60;
        }
        return chunkTimeout;
    }

    public synchronized String getEndpointString() {
        if (endpoints.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < endpoints.size(); i++) {
            builder.append(endpoints.get(i));
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    /**
     * Zero is replaced by ThreadConfig.defaultThreads and stored without the max check; any other
     * value above ThreadConfig.maxThreads is capped and stored.
     */
    public synchronized int getThreads() {
        if (threads == 0) {
            return threads = ThreadConfig.defaultThreads;
        }
        if (threads > ThreadConfig.maxThreads) {
            threads = ThreadConfig.maxThreads;
        }
        return threads;
    }

    public synchronized String getUploadUrl() {
        int size = getUploadUrlList().size();
        if (size == 0) {
            return "";
        }

        // The modulo keeps the index in range as it grows. Example: with 3 URLs and uploadUrlIndex
        // 4, the URL at position 1 is returned.
        return getUploadUrlList().get(uploadUrlIndex % size);
    }

    public synchronized String getUploadUrlString() {
        if (uploadUrls.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < uploadUrls.size(); i++) {
            builder.append(uploadUrls.get(i));
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    /**
     * init progress
     */
    public synchronized void initProgress() {
        // Called when a stored task is reopened, so progress restarts from the bytes counted by
        // chunk.
        uploadedBytes = uploadedChunkBytes;
        updateProgress();
    }

    public boolean isExpired() {
        // 2 * 24 * 3600 * 1000 = 172,800,000 ms, which is 48 hours and fits in an int. A
        // createTime of 0 never expires.
        boolean ret = createTime > 0 && System.currentTimeMillis() - createTime >= 2 * 24 * 3600 * 1000;
        if (ret) {
            Logger5.info("Task is expired!! " + getSimpleInfo());
        }
        return ret;
    }

    public boolean isFileSizeChanged() {
        // A missing path or a missing file reports no change, so only an existing file whose
        // length differs triggers a reupload.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        boolean ret = false;
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        ret = file.length() != fileLength;
        if (ret) {
            Logger5.info("Task file size is changed!! " + getSimpleInfo());
        }
        return ret;
    }

    public synchronized boolean needReupload() {
        // Step 4 together with error 3 forces a restart, as do expiry and a changed file size.
        boolean ret = getCurrentStep() == 4 && getUploadError() == 3;
        ret = ret || isExpired() || isFileSizeChanged();
        return ret;
    }

    public synchronized String nextUploadUrl() {
        int size = getUploadUrlList().size();
        if (size == 0) {
            return "";
        }

        // Advances before reading. Example: with 2 URLs, index 0 becomes 1 and returns the second
        // URL; the next call makes 2 and returns the first. An empty list leaves the index
        // unchanged.
        uploadUrlIndex++;
        return getUploadUrlList().get(uploadUrlIndex % size);
    }

    /**
     * update uploaded bytes
     */
    public synchronized void reduceUploadedBytes(long bytes) {
        uploadedBytes -= bytes;
        updateProgress();
    }

    /**
     * reset task
     */
    public synchronized void reset(Context context) {
        // Keeps id, file path, session fields, URLs, endpoints and settings. It rereads the file
        // name and size, restarts the creation time, goes back to status 1 and step 1, refreshes
        // freeTrafic, and clears the chunk list and both byte counters.
        Logger5.info("Reset task!!!");

        // Restarting the clock means a task reset because it expired is not expired again right
        // away.
        createTime = System.currentTimeMillis();

        fileName = UploadUtils.getFileName(filePath);
        fileLength = UploadUtils.getFileLength(filePath);

        status = 1;
        currentStep = 1;
        freeTrafic = UploadUtils.isFreeData(context);

        chunkList = null;

        uploadedBytes = 0;
        uploadedChunkBytes = 0;
        progress = 0;
    }

    public synchronized void setAuth(String auth) {
        this.auth = auth;
    }

    public synchronized void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public synchronized void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public synchronized void setChunkList(List<Integer> chunkList) {
        this.chunkList = chunkList;
    }

    public synchronized void setChunkRetryDelay(int chunkRetryDelay) {
        this.chunkRetryDelay = chunkRetryDelay;
    }

    public synchronized void setChunkRetryNum(int retryNum) {
        this.chunkRetryNum = retryNum;
    }

    public synchronized void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public synchronized void setChunkString(String chunkStr) {
        if (!TextUtils.isEmpty(chunkStr)) {
            // Each piece goes through UploadUtils.parseInt with 0 as its second argument, then
            // addChunk; the pieces are added to any chunks already held.
            String[] strings = chunkStr.split(",");
            for (int i = 0; i < strings.length; i++) {
                addChunk(UploadUtils.parseInt(strings[i], 0));
            }
        }
    }

    public synchronized void setChunkTimeout(int chunkTimeout) {
        this.chunkTimeout = chunkTimeout;
    }

    public synchronized void setCurrentStep(int step) {
        this.currentStep = step;
    }

    public synchronized void setDisableMergeProfile(boolean disableMergeProfile) {
        this.disableMergeProfile = disableMergeProfile;
    }

    public synchronized void setEndpointString(String endpointStr) {
        // Adds to the existing endpoints; addEndpoint drops blanks and duplicates.
        if (!TextUtils.isEmpty(endpointStr)) {
            String[] strings = endpointStr.split(",");
            for (int i = 0; i < strings.length; i++) {
                addEndpoint(strings[i]);
            }
        }
    }

    public synchronized void setFreeTrafic(boolean freeTrafic) {
        this.freeTrafic = freeTrafic;
    }

    public synchronized void setFrom(String from) {
        this.from = from;
    }

    public synchronized void setKey(String key) {
        this.key = key;
    }

    public synchronized void setNetType(int netType) {
        this.netType = netType;
    }

    public synchronized void setProfile(String profile) {
        this.profile = profile;
    }

    public synchronized void setProgress(float progress) {
        this.progress = progress;
    }

    public synchronized void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public synchronized void setSpeed(long speed) {
        this.speed = speed;
    }

    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized void setThreads(int threads) {
        this.threads = threads;
    }

    public synchronized void setUploadError(int errorType) {
        this.uploadError = errorType;
    }

    public synchronized void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public synchronized void setUploadUrlString(String uploadUrlStr) {
        if (!TextUtils.isEmpty(uploadUrlStr)) {
            // Adds to the existing URLs; addUploadUrl drops blanks and duplicates.
            String[] strings = uploadUrlStr.split(",");
            for (int i = 0; i < strings.length; i++) {
                addUploadUrl(strings[i]);
            }
        }
    }

    public synchronized void setUploadedBytes(long uploadedBytes) {
        // Sets the byte count, then clamps it and recomputes progress.
        this.uploadedBytes = uploadedBytes;
        updateProgress();
    }

    public synchronized void setUploadedChunkBytes(long uploadedChunkBytes) {
        this.uploadedChunkBytes = uploadedChunkBytes;
    }

    public synchronized void setUposUri(String uposUri) {
        this.uposUri = uposUri;
    }

    /**
     * Builds a record for a new file: a generated id, the current creation time, name and size
     * read from the path, status 1, step 1 and the current free-data state. The chunk list stays
     * null and the URL and endpoint lists start empty.
     */
    public UploadTaskInfo(Context context, String filePath) {
        super();

        id = generateId();
        createTime = System.currentTimeMillis();

        this.filePath = filePath;

        fileName = UploadUtils.getFileName(filePath);
        fileLength = UploadUtils.getFileLength(filePath);

        status = 1;
        currentStep = 1;
        freeTrafic = UploadUtils.isFreeData(context);
    }

    private long generateId() {
        // Millisecond time times 1000 plus 0 to 999. Example: time 1,000,000 and random 42 give
        // 1,000,000,042. Two ids made in the same millisecond match only if the random parts do.
        return System.currentTimeMillis() * 1000 + random.nextInt(1000);
    }

    public String getAccessKey() {
        return accessKey;
    }

    public synchronized String getAuth() {
        return auth;
    }

    public synchronized String getBizId() {
        return bizId;
    }

    public synchronized String getBucket() {
        return bucket;
    }

    public synchronized List<Integer> getChunkList() {
        return chunkList;
    }

    public synchronized int getChunkRetryDelay() {
        return chunkRetryDelay;
    }

    public synchronized int getChunkRetryNum() {
        return chunkRetryNum;
    }

    public synchronized long getCreateTime() {
        return createTime;
    }

    public synchronized int getCurrentStep() {
        return currentStep;
    }

    public synchronized List<String> getEndpointList() {
        return endpoints;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public synchronized String getFrom() {
        // Maps null to "" so callers never see a null from.
        return (from == null ? "" : from);
    }

    public long getId() {
        return id;
    }

    public synchronized String getKey() {
        return key;
    }

    public long getMid() {
        return mid;
    }

    public synchronized int getNetType() {
        return netType;
    }

    public synchronized String getProfile() {
        // Maps null to "", which is what UploadTask.create tests with isEmpty.
        return (profile == null ? "" : profile);
    }

    public synchronized float getProgress() {
        return progress;
    }

    /**
     * Joins the encoded bucket and key with a "/" between them; with no bucket it is the key alone.
     */
    public String getRawUposUri() {
        return (TextUtils.isEmpty(bucket) ? "" : UrlEncoder.encode(bucket) + "/") + UrlEncoder.encode(key);
    }

    public synchronized float getRemainTime() {
        return remainTime;
    }

    /**
     * Used in the expiry and size-change log lines; it reads fields without taking the lock.
     */
    public String getSimpleInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("taskinfo: ");
        builder.append("[");
        builder.append("mid: ");
        builder.append(mid);
        builder.append(", ");
        builder.append("id: ");
        builder.append(id);
        builder.append(", ");
        builder.append("filepath: ");
        builder.append(filePath);
        builder.append(", ");
        builder.append("filelength: ");
        builder.append(fileLength);
        builder.append(", ");
        builder.append("isFree: ");
        builder.append(freeTrafic);
        builder.append(", ");
        builder.append("uposUri: ");
        builder.append(uposUri);
        builder.append("]");

        return builder.toString();
    }

    public synchronized float getSpeed() {
        return speed;
    }

    public synchronized int getStatus() {
        return status;
    }

    public synchronized int getUploadError() {
        return uploadError;
    }

    public synchronized String getUploadId() {
        return uploadId;
    }

    /**
     * Returns the internal list itself; changes made through it skip addUploadUrl's blank and
     * duplicate filtering and the lock.
     */
    public synchronized List<String> getUploadUrlList() {
        return uploadUrls;
    }

    public synchronized long getUploadedBytes() {
        return uploadedBytes;
    }

    public synchronized long getUploadedChunkBytes() {
        return uploadedChunkBytes;
    }

    public synchronized String getUposUri() {
        return uposUri;
    }

    public synchronized boolean isChunkListEmpty() {
        return chunkList == null || chunkList.isEmpty();
    }

    public synchronized boolean isDisableMergeProfile() {
        return disableMergeProfile;
    }

    public synchronized boolean isFreeTrafic() {
        return freeTrafic;
    }

    public synchronized boolean isUploadUrlListEmpty() {
        return uploadUrls.isEmpty();
    }

    /**
     * 移除区块
     * @param chunk 区块对象
     */
    public synchronized boolean removeChunk(Integer chunk) {
        // The Integer argument makes this removal by value, not by index; it returns false when
        // there is no list or the chunk is absent.
        return chunkList != null && chunkList.remove(chunk);
    }

    /**
     * Unlike most setters here this one is not synchronized; create calls it before the record is
     * shared.
     */
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setMId(long mid) {
        this.mid = mid;
    }
}
