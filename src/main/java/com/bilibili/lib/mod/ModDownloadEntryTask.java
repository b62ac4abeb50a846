/*
 * Downloads and installs one mod resource entry, and reports start, progress and outcome to a
 * Handler as Messages. run() first refreshes the remote entry from the mod info API when needed.
 * It then picks a full or an incremental downloader. Each downloader writes into a preinstall or
 * patch file with range resume, checks size and MD5, applies a bsdiff patch for increments, and
 * unzips or copies the result into the install location. The SessionStore downloadInfo is shared
 * by the task and its downloader and collects timings, sizes and flags for reporting. Its count
 * field carries the final result code: the CodedException code, or -1 for other exceptions.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppLog;
import app.core.CodedException;
import app.core.BsdiffPatcher;
import app.core.ModResourceJson;
import app.core.NetworkStateUtils;
import app.core.RangeDownloader;
import app.core.RangeResponseBody;
import app.core.SessionStore;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.BiliApiException;
import com.bilibili.commons.io.FileUtils;
import com.bilibili.commons.io.IOUtils;
import com.bilibili.okretro.ServiceGenerator;
import com.bilibili.okretro.utils.ExBilowUtil;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * This class is responsible for the downloading & installation of a single mod-entrance-entry.
 */
public class ModDownloadEntryTask extends ModTask {

    private Context context;

    private Handler handler;

    private String entryName;

    /**
     * Receives the refreshed remote entry through put, and only after a downloader has finished
     * without throwing.
     */
    private ModCacheAccessor modService;

    private ModStorage storage;

    /**
     * The currently installed entry, or null when there is none. It serves as the patch origin and
     * as the version that the remote entry is compared against.
     */
    private @Nullable
    ModEntry localEntry;

    /**
     * Replaced in run by the result of fetchRemoteEntry, so the downloaders always work on the
     * refreshed entry.
     */
    private ModEntry remoteEntry;

    /**
     * Keyed by the remote entry's mod id and resource id. Downloaders write metrics into this same
     * instance, and count ends up as the result code that notifyTaskResult sends.
     */
    private SessionStore downloadInfo;

    /**
     * When true, notifyModUpdated posts nothing.
     */
    private boolean silent;

    ModDownloadEntryTask(@NonNull Context context,
                         @NonNull Handler handler,
                         @NonNull String entryName,
                         @NonNull ModCacheAccessor modService,
                         @NonNull ModStorage storage,
                         @Nullable ModEntry localEntry,
                         @NonNull ModEntry remoteEntry) {

        this.context = context;
        this.handler = handler;
        this.entryName = entryName;
        // ObjectUtils.clone returns null for a null argument, so a missing local entry stays null
        // here.
        this.localEntry = org.apache.commons.lang3.ObjectUtils.clone(localEntry);
        this.remoteEntry = org.apache.commons.lang3.ObjectUtils.clone(remoteEntry);
        this.modService = modService;
        this.storage = storage;
        this.downloadInfo = new SessionStore(this.remoteEntry.getModId(),
                this.remoteEntry.getResId());
        // Computed from the entry passed in, before any refresh, so a caller that passes a
        // complete entry suppresses the update notification.
        this.silent = this.remoteEntry.isComplete();
    }

    /**
     * Posts message 118 with the pool and resource ids. run calls this only after deciding that
     * the remote version is newer than the local one.
     */
    private void notifyModUpdated(String modId, String resId) {
        if (silent) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("bundle_mod_pool", modId);
        data.putString("bundle_mod_resource", resId);
        Message msg = Message.obtain(handler, 118);
        msg.setData(data);
        msg.sendToTarget();
    }

    /**
     * Returns the given remote entry unchanged unless it is incomplete, or it is incremental with
     * no valid local install, or the task is paused and a local entry exists. Only in those cases
     * does it ask the server for fresh mod info and parse the reply into a new entry. It can
     * return null (a -304 reply with no local entry) or a placeholder entry for -404.
     */
    private ModEntry fetchRemoteEntry(@Nullable ModEntry localEntry,
                                      @NonNull ModEntry remoteEntry) throws CodedException {

        checkInterrupted();

        downloadInfo.state = NetworkStateUtils.getNetworkType();

        boolean paused = isPaused();

        // The version sent to the server stays 0 unless a valid local install exists and the task
        // is not paused with a local entry. In that case it becomes the local major version, e.g.
        // 3 for a local 3.2.
        int version = 0;

        boolean pausedAndHasLocal = localEntry != null && paused;
        boolean hasLocalInstall = localEntry != null && storage.isValidInstall(localEntry);

        // Example: the remote entry is complete and incremental, but the local files fail
        // isValidInstall, so the second clause holds and the server is queried with version 0.
        if (!remoteEntry.isComplete() ||
                remoteEntry.isIncrement() && !hasLocalInstall ||
                pausedAndHasLocal) {

            // Both paused paths add interrupt flag 64 before the request. Only the unpaused path
            // with a valid local install sends a nonzero version.
            if (pausedAndHasLocal) {
                addInterruptFlag(64);
            } else {
                if (hasLocalInstall) {
                    version = localEntry.getVersion().getMajor();
                } else if (paused) {
                    addInterruptFlag(64);
                }
            }

            try {
                long startAt = System.currentTimeMillis();
                JSONObject data = ExBilowUtil.extractResponseData(ServiceGenerator.createService(ModApi.class)
                        .requestModInfo(new ModApi.ModInfoParams(remoteEntry.getModId(),
                                remoteEntry.getResId(), version)).execute());

                // The local version is passed to the parser only in the paused-with-local case;
                // otherwise null is passed.
                remoteEntry = ModResourceJson.parseResource(remoteEntry.getModId(),
                        remoteEntry.getResId(),
                        data,
                        pausedAndHasLocal ? localEntry.getVersion() : null);
                // sentTime is recorded only when the request and the parse both succeed.
                downloadInfo.sentTime = System.currentTimeMillis() - startAt;
            } catch (Exception e) {

                if (e instanceof BiliApiException) {

                    BiliApiException rpcError = (BiliApiException) e;

                    // -304 reuses the local entry, which can be null and then makes run fail with
                    // 210. -404 yields a placeholder that run turns into 212. Any other API code,
                    // like any other exception, becomes 202.
                    switch (rpcError.mCode) {
                        case -304: {
                            remoteEntry = localEntry;
                        }
                        break;
                        case -404: {
                            // run recognises these two exact names, checked only inside its
                            // not-complete branch, and reports code 212.
                            remoteEntry = new ModEntry("abandon_pool_name", "abandon_mod_name");
                        }
                        break;
                        default: {
                            throw new CodedException(202, e);
                        }
                    }

                } else {
                    throw new CodedException(202, e);
                }

            }

        }

        return remoteEntry;
    }

    /**
     * For the current remote version, deletes every file in the patch directory and in the
     * preinstall directory whose name differs from that version's patch or preinstall file name.
     * Only names are compared. Any exception is swallowed, so cleanup can never change the task's
     * result.
     */
    private void cleanUnnecessaryFiles() {
        try {
            String modPoolName = remoteEntry.getModId();
            String modName = remoteEntry.getResId();
            ModEntry.Version2 version = remoteEntry.getVersion();
            File patchFile = storage.getPatchFile(modPoolName, modName, version);
            File preInstallFile = storage.getPreinstallFile(modPoolName, modName, version);

            File patchDir = patchFile.getParentFile();
            File preInstallDir = preInstallFile.getParentFile();

            // Example: the patch dir holds the files for versions 3 and 4 and the remote version
            // is 4, so only the version 3 file is deleted.
            if (patchDir.exists() && patchDir.isDirectory()) {
                final File[] files = patchDir.listFiles();
                for (File file : files) {
                    if (!patchFile.getName().equals(file.getName())) {
                        FileUtils.deleteQuietly(file);
                        AppLog.warn("ModDownloadEntryTask", "clean patch unnecessary file:" + file.getPath());
                    }
                }
            }

            if (preInstallDir.exists() && preInstallDir.isDirectory()) {
                final File[] files = preInstallDir.listFiles();
                for (File file : files) {
                    if (!preInstallFile.getName().equals(file.getName())) {
                        FileUtils.deleteQuietly(file);
                        AppLog.warn("ModDownloadEntryTask", "clean preInstallDir unnecessary file:" + file.getPath());
                    }
                }
            }

        } catch (Exception e) {
            //ignore
        }

    }

    /**
     * Posts message 108 with progress 0, the same message type sendProgress uses, so listeners see
     * a 0% report before any download.
     */
    private void notifyDownloadStart(String modPoolName, String modName) {
        // 更新状态
        setState(2);

        Bundle data = new Bundle();
        data.putString("bundle_mod_pool", modPoolName);
        data.putString("bundle_mod_resource", modName);
        data.putFloat("bundle_progress", 0.0f);
        Message msg = Message.obtain(handler, 108);
        msg.setData(data);
        msg.sendToTarget();
    }

    /**
     * Cleans leftover files for codes 0, 212 and 213. It sets state 3 for code 0 or 10000 and
     * state 4 otherwise, then posts message 104 with the code and the current interrupt flags.
     */
    private void notifyTaskResult(int code, String modPoolName, String modName) {
        if (code == 0 || code == 212 || code == 213) {
            cleanUnnecessaryFiles();
        }

        setState(code == 0 || code == 10000 ? 3 : 4);
        Message msg = Message.obtain(handler, 104);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_mod_pool", modPoolName);
        bundle.putString("bundle_mod_resource", modName);
        bundle.putInt("bundle_error_code", code);
        bundle.putInt("bundle_flag", getInterruptFlags());
        msg.setData(bundle);
        msg.sendToTarget();
        if (isSuspended()) {
            if (code != 10000) {
                remoteEntry.getVersion().getMajor();
            }
        } else if (localEntry != null) {
            localEntry.getVersion().getMajor();
        }
    }

    @Override
    public void run() {

        // The ids are read before remoteEntry is replaced, so all messages keep the ids the task
        // was created with.
        String modPoolName = remoteEntry.getModId();

        String modName = remoteEntry.getResId();

        try {
            notifyDownloadStart(modPoolName, modName);

            // After this call remoteEntry may be null, a placeholder or a freshly parsed entry,
            // and the checks below sort out each case.
            remoteEntry = fetchRemoteEntry(localEntry, remoteEntry);

            if (remoteEntry == null) {
                AppLog.error("ModDownloadEntryTask", "remote entry not found: " + entryName);
                throw new CodedException(210, ModFileUtils.buildModUri(modPoolName, modName));
            }

            // A refreshed entry that is still incomplete ends the task with 212 for the -404
            // placeholder and with 204 otherwise.
            if (!remoteEntry.isComplete()) {

                if ("abandon_pool_name".equals(remoteEntry.getModId()) && "abandon_mod_name".equals(remoteEntry.getResId())) {
                    AppLog.error("ModDownloadEntryTask", "remote entry has been abandoned: " + entryName);
                    throw new CodedException(212, remoteEntry.toString());
                }

                AppLog.error("ModDownloadEntryTask", "remote entry update failed: " + entryName);
                throw new CodedException(204, remoteEntry.toString());
            }

            // Example: local 2.1 against remote 2.1 gives compareTo 0, so nothing is downloaded.
            // No error code is set on this path, and notifyTaskResult still runs.
            if (localEntry != null && localEntry.getVersion().compareTo(remoteEntry.getVersion()) >= 0) {
                AppLog.warn("ModDownloadEntryTask", "remote entry don't need to update: " + entryName);
            } else {

                notifyModUpdated(modPoolName, modName);

                // closed records whether the entry needs a network for reporting. The check below
                // decides whether to stop with 213.
                downloadInfo.closed = remoteEntry.isNetworkRequired();

                // This reads: network is required AND mobile network AND fillFreeDataInfo false
                // AND no non-mobile network active. When it holds, the task ends with code 213
                // before any download.
                if (remoteEntry.isNetworkRequired()
                        && (NetworkStateUtils.isMobileNetwork() && !ModFileUtils.fillFreeDataInfo(context, remoteEntry)
                        && !NetworkStateUtils.isNonMobileNetworkActive())) {
                    AppLog.error("ModDownloadEntryTask", "remote entry requires to update only for wifi state");
                    throw new CodedException(213, remoteEntry.toString());
                }

                // retried records whether a backup URL exists. downloadFile prefers the backup URL
                // whenever one is present.
                downloadInfo.retried = remoteEntry.hasBackupUrl();

                ModDownloader downloader = null;
                // Incremental download needs a local entry as the patch origin. An incremental
                // remote entry with no local entry goes through the normal downloader.
                if (localEntry != null && remoteEntry.isIncrement()) {
                    downloader = new ModIncrementDownloader(context, this, localEntry, remoteEntry,
                            storage, handler, downloadInfo);
                } else {
                    downloader = new ModNormalDownloader(context, this, localEntry, remoteEntry,
                            storage, handler, downloadInfo);
                }

                // execute throws on any failure, so the entry is stored and success is reported
                // only after a full install.
                downloader.execute();

                modService.put(remoteEntry);

                ModReportTracker.trackUpdateSuccess(downloadInfo);

                AppLog.info("ModDownloadEntryTask", "remote entry update success (" + downloader.getTag() + ") :" + entryName + "/" + remoteEntry.getVersion());
            }

        } catch (CodedException e) {

            // The exception code becomes the result code that notifyTaskResult sends.
            this.downloadInfo.count = e.getCode();
            this.downloadInfo.lastError = e;
            AppLog.error("ModDownloadEntryTask", "remote entry download failed(" + entryName + "), code: " + e.getCode());
            ModReportTracker.scheduleUpdateFailed(downloadInfo);
        } catch (Exception e) {

            // -1 is neither 0 nor 10000, so an unexpected exception always leads to state 4.
            this.downloadInfo.count = -1;
            this.downloadInfo.lastError = e;
            AppLog.error("ModDownloadEntryTask", "remote entry download failed(" + entryName + ") but not excepted");
            ModReportTracker.scheduleUpdateFailed(downloadInfo);
        }

        // Runs on every path: success, skip and failure.
        notifyTaskResult(downloadInfo.count, modPoolName, modName);
    }

    /**
     * Downloads the full resource into its preinstall file, resuming from a partial file when
     * possible. It then verifies the file and installs it either unzipped into a version directory
     * or copied as a single file.
     */
    static class ModNormalDownloader implements ModDownloader {

        Context context;

        ModDownloadEntryTask task;

        Handler handler;

        ModEntry entry;

        ModStorage storage;

        long resumeOffset = 0;

        SessionStore downloadInfo;

        ModNormalDownloader(Context context,
                            ModDownloadEntryTask task,
                            @Nullable ModEntry localEntry,
                            ModEntry remoteEntry,
                            ModStorage storage,
                            Handler handler,
                            SessionStore downloadInfo) {
            this.context = context;
            this.task = task;
            this.handler = handler;
            this.entry = remoteEntry;
            this.storage = storage;
            this.downloadInfo = downloadInfo;
            downloadInfo.connected = remoteEntry.isIncrement();
            downloadInfo.dirty = remoteEntry.isNeedUnzip();
            // Without a local entry, the reported old version is Version2.zero().
            downloadInfo.primaryEntry = localEntry == null ? ModEntry.Version2.zero() : localEntry.getVersion();
            downloadInfo.backupEntry = remoteEntry.getVersion();
            // Starts as the full download size. downloadFile overwrites it with the bytes still to
            // fetch once the server's start offset is known.
            downloadInfo.firstTime = remoteEntry.getDownloadSize();
            downloadInfo.lastTime = remoteEntry.getSize();
        }

        /**
         * Rejects a file that is missing, has a length other than the download size, or has an MD5
         * different from the target MD5. It deletes the file so the next attempt starts from byte
         * 0, and throws 205. windowEnd records the check time only on success.
         */
        void verifyFile(File file, @NonNull ModEntry entry) throws CodedException {

            long startAt = System.currentTimeMillis();

            if (!file.isFile()
                    || file.length() != entry.getDownloadSize()
                    || !ModFileUtils.getFileMd5(file).equals(entry.getTargetMd5())) {
                FileUtils.deleteQuietly(file);
                throw new CodedException(205, entry.getKey() + ", ver:" + entry.getVersion());
            }

            downloadInfo.windowEnd = System.currentTimeMillis() - startAt;
        }

        /**
         * Example: download size 1000 and a partial file of 400 bytes give resumeOffset 400 and
         * true. An empty file, or one of 1000 bytes or more, gives 0 and false.
         */
        boolean checkResumable(File file) {
            long size = file.length();
            resumeOffset = file.isFile() && size > 0 && size < this.entry.getDownloadSize() ? size : 0;
            return resumeOffset > 0;
        }

        /**
         * Runs in this order: interrupt check, network type, resume offset, directory, free space,
         * then the download unless the file already passes isFileComplete. deadline is set only
         * when a download actually happens.
         */
        void prepareDownload(@NonNull File file, @NonNull ModEntry entry) throws CodedException {

            task.checkInterrupted();

            downloadInfo.state = NetworkStateUtils.getNetworkType();

            // Must run before downloadFile, which reads resumeOffset for the range request.
            downloadInfo.ready = checkResumable(file);

            File parent = file.getParentFile();

            ModFileUtils.ensureDirectory(parent);

            ModFileUtils.checkFreeSpace(parent.getPath());

            if (!isFileComplete(file, entry)) {
                long startAt = System.currentTimeMillis();
                downloadFile(file, entry);
                downloadInfo.deadline = System.currentTimeMillis() - startAt;
            }

        }

        @Override
        public void execute() throws Exception {

            // The alias comes from the file name in the download URL.
            entry.setAlias(ModFileUtils.getFileNameFromUrl(entry));

            File preinstallFile = storage.getPreinstallFile(entry.getModId(), entry.getResId(), entry.getVersion());

            downloadInfo.refreshSession(storage.getDlInfoFile(storage.getPreinstallDir(), entry.getModId(), entry.getResId()));

            prepareDownload(preinstallFile, entry);

            // The done message goes out before verification, so listeners receive 110 even when
            // verifyFile then throws 205.
            sendDownloadDone();

            verifyFile(preinstallFile, entry);

            installEntry(entry);
        }

        /**
         * Deletes the installed directory and the temporary extract directory, unzips into a fresh
         * extract directory, and moves it into place. An install directory that is missing or
         * empty afterwards gives 245. The old install is removed before unzipping, so a failure
         * here leaves no installed version.
         */
        void moveDirectory(File preinstallFile, File toInstallDir, File extractDir) throws CodedException {

            // 先删除本地版本
            FileUtils.deleteQuietly(toInstallDir);

            FileUtils.deleteQuietly(extractDir);

            ModFileUtils.ensureDirectory(extractDir);

            // 解压下载包
            ModFileUtils.unzipFile(preinstallFile, extractDir);

            // 重命名文件夹 == target dir
            ModFileUtils.moveDirectory(extractDir, toInstallDir);

            if (!toInstallDir.isDirectory() || toInstallDir.list() == null || toInstallDir.list().length == 0) {
                throw new CodedException(245, " check entry dir is not valid after renaming dir");
            }
        }

        /**
         * Copies rather than moves, so the preinstall file stays in place. A missing or
         * zero-length copy gives 245.
         */
        void moveFile(File preinstallFile, File toInstallFile) throws CodedException {

            // 先删除本地版本
            FileUtils.deleteQuietly(toInstallFile);

            // 重命名文件 == target single file
            ModFileUtils.ensureDirectory(toInstallFile.getParentFile());

            ModFileUtils.copyFile(preinstallFile, toInstallFile);

            if (!toInstallFile.isFile() || toInstallFile.length() == 0) {
                throw new CodedException(245, " check entry single file is not valid after renaming file");
            }
        }

        /**
         * Uses the same length and MD5 tests as verifyFile and also requires a complete entry, but
         * it neither deletes nor throws. prepareDownload uses it to skip a download that is
         * already finished.
         */
        boolean isFileComplete(File patchFile, @NonNull ModEntry entry) throws CodedException {

            if (patchFile.isFile() && entry.isComplete() && patchFile.length() == entry.getDownloadSize()
                    && ModFileUtils.getFileMd5(patchFile).equals(entry.getTargetMd5())) {
                return true;
            }

            return false;
        }

        /**
         * The ratio comes from ModFileUtils.calcRatio and is posted as message 108 under the
         * entry's own ids.
         */
        void sendProgress(long receivedSize, long totalSize) {

            //通知进度
            Bundle data = new Bundle();
            data.putString("bundle_mod_pool", entry.getModId());
            data.putString("bundle_mod_resource", entry.getResId());
            data.putFloat("bundle_progress", ModFileUtils.calcRatio(receivedSize, totalSize));
            Message msg = Message.obtain(handler, 108);
            msg.setData(data);
            msg.sendToTarget();
        }

        void sendDownloadDone() {
            Bundle data = new Bundle();
            data.putString("bundle_mod_pool", entry.getModId());
            data.putString("bundle_mod_resource", entry.getResId());
            Message msg = Message.obtain(handler, 110);
            msg.setData(data);
            msg.sendToTarget();
        }

        /**
         * Unzippable entries go to the version directory through a temporary extract directory.
         * Others are copied to a resource file named after the entry's display name. elapsed
         * records the install time.
         */
        void installEntry(@NonNull ModEntry entry) throws CodedException {

            task.checkInterrupted();

            long startAt = System.currentTimeMillis();

            String modPoolName = entry.getModId();
            String modName = entry.getResId();
            ModEntry.Version2 version = entry.getVersion();

            File preinstallFile = storage.getPreinstallFile(modPoolName, modName, version);

            if (entry.isNeedUnzip()) {
                File installDir = storage.getVersionDir(modPoolName, modName, version);
                File unzipDir = storage.getTempFile(modPoolName, modName);
                moveDirectory(preinstallFile, installDir, unzipDir);
            } else {
                File installFile = storage.getResFile(modPoolName, modName, version, entry.getDisplayName());
                moveFile(preinstallFile, installFile);
            }

            downloadInfo.elapsed = System.currentTimeMillis() - startAt;

        }

        /**
         * Does nothing for an incomplete entry. Otherwise it requests the backup or main URL
         * starting at resumeOffset. All I/O and stream errors are caught, and in finally they are
         * rethrown as-is when already coded, or wrapped as 200.
         */
        void downloadFile(File patchFile, ModEntry entry) throws CodedException {
            if (!entry.isComplete()) {
                return;
            }
            Exception exception = null;
            RangeResponseBody rangeResponseBody = null;
            RandomAccessFile rA = null;

            try {

                rangeResponseBody = RangeDownloader.fetchRange(entry.hasBackupUrl() ? entry.getBackupUrl() : entry.getUrl(), resumeOffset);
                // The server's start offset is used here and for the seek, not resumeOffset.
                // Example: size 1000 and start 400 give 600 bytes remaining, written from byte
                // 400.
                downloadInfo.firstTime = entry.getDownloadSize() - rangeResponseBody.getStartOffset();

                ModFileUtils.ensureFile(patchFile);

                rA = new RandomAccessFile(patchFile, "rw");

                rA.seek(rangeResponseBody.getStartOffset());

                byte[] buffer = new byte[8192];

                int length = 0;

                long receivedSize = 0;

                long elapsedRealTime = SystemClock.elapsedRealtime();

                boolean sent = false;

                InputStream is = rangeResponseBody.getStream();

                // receivedSize counts only the bytes of this session, so after a resume the ratio
                // reflects the new bytes over the full size.
                while (((length = is.read(buffer)) > 0)) {

                    rA.write(buffer, 0, length);

                    receivedSize = receivedSize + length;

                    long dTime = SystemClock.elapsedRealtime() - elapsedRealTime;

                    if (dTime > 1000) {

                        // The interrupt check runs at most about once a second. Its CodedException
                        // passes through finally unchanged.
                        task.checkInterrupted();

                        sent = true;

                        long totalSize = entry.getDownloadSize();

                        //通知进度
                        sendProgress(receivedSize, totalSize);

                        // Moving the base forward by dTime equals resetting it to the current
                        // clock reading, so the next report again comes more than a second later.
                        elapsedRealTime = elapsedRealTime + dTime;
                    }
                }

                // Guarantees at least one progress message for downloads that finish within a
                // second.
                if (!sent) {
                    sendProgress(receivedSize, entry.getDownloadSize());
                }

            } catch (Exception e) {
                exception = e;
            } finally {

                // Both streams are closed before any exception is rethrown.
                IOUtils.closeQuietly(rangeResponseBody);
                IOUtils.closeQuietly(rA);

                if (exception == null) {
                    // success
                } else if (exception instanceof CodedException) {
                    throw (CodedException) exception;
                } else {
                    throw new CodedException(200, exception);
                }
            }

        }

        @Override
        public String getTag() {
            return "ModNormalDownloader";
        }
    }

    /**
     * Downloads a bsdiff patch into the patch file, applies it to the local entry's preinstall
     * file, checks the result against the total MD5, and then installs it through the inherited
     * installEntry.
     */
    public static class ModIncrementDownloader extends ModNormalDownloader {

        private ModEntry localEntry;

        ModIncrementDownloader(Context context,
                               ModDownloadEntryTask task,
                               @NonNull ModEntry localEntry,
                               @NonNull ModEntry remoteEntry,
                               ModStorage storage,
                               Handler handler,
                               SessionStore downloadInfo) {
            super(context, task, localEntry, remoteEntry, storage, handler, downloadInfo);
            this.localEntry = localEntry;
        }

        /**
         * Checks the preinstall file for the remote version against the total MD5, so an earlier
         * patched but uninstalled result can be installed without another download.
         */
        private boolean isExistingFileValid(ModEntry entry) throws CodedException {
            File preinstallFile = storage.getPreinstallFile(entry.getModId(), entry.getResId(), entry.getVersion());

            if (preinstallFile.isFile() && ModFileUtils.getFileMd5(preinstallFile).equals(entry.getTotalMd5())) {
                return true;
            }

            return false;
        }

        /**
         * The origin must pass isValidInstall; otherwise its preinstall file is deleted and 244 is
         * thrown. The delta was checked against the target MD5 in verifyFile, and the patched file
         * is checked against the total MD5 here. On a match the entry's size becomes the patched
         * length, and the delta is deleted only after that check passes.
         */
        private void applyIncrementalPatch(@NonNull ModEntry originEntry, @NonNull ModEntry patchEntry) throws CodedException, java.io.IOException {

            long startAt = System.currentTimeMillis();

            task.checkInterrupted();

            File originFile = storage.getPreinstallFile(originEntry.getModId(), originEntry.getResId(), originEntry.getVersion());

            if (!storage.isValidInstall(originEntry)) {
                FileUtils.deleteQuietly(originFile);
                throw new CodedException(244, "can' find origin file or not valid");
            }

            File deltaFile = storage.getPatchFile(patchEntry.getModId(), patchEntry.getResId(), patchEntry.getVersion());

            File targetFile = storage.getPreinstallFile(patchEntry.getModId(), patchEntry.getResId(), patchEntry.getVersion());

            // 先删除本地版本
            FileUtils.deleteQuietly(targetFile);

            ModFileUtils.ensureDirectory(targetFile.getParentFile());

            // errorCount stores whatever BsdiffPatcher.applyPatch returns.
            downloadInfo.errorCount = BsdiffPatcher.applyPatch(originFile, targetFile, deltaFile);

            if (targetFile.isFile() && ModFileUtils.getFileMd5(targetFile).equals(patchEntry.getTotalMd5())) {
                patchEntry.setSize(targetFile.length());
                downloadInfo.lastTime = patchEntry.getSize();
            } else {
                throw new CodedException(209, "merge zip is invalid");
            }

            FileUtils.deleteQuietly(deltaFile);

            downloadInfo.windowStart = System.currentTimeMillis() - startAt;
        }

        @Override
        public void execute() throws Exception {

            // The alias comes from the local entry's display name instead of from the URL.
            entry.setAlias(localEntry.getDisplayName());

            downloadInfo.refreshSession(storage.getDlInfoFile(storage.getPatchDir(), entry.getModId(), entry.getResId()));

            // Skips both the download and the patch step, but still posts the done message before
            // installing.
            if (isExistingFileValid(entry)) {
                sendDownloadDone();
                installEntry(entry);
                return;
            }

            File patchFile = storage.getPatchFile(entry.getModId(), entry.getResId(), entry.getVersion());

            // The patch file goes through the same resume logic and the same size and target-MD5
            // checks as a full download.
            prepareDownload(patchFile, entry);

            sendDownloadDone();

            verifyFile(patchFile, entry);

            applyIncrementalPatch(localEntry, entry);

            installEntry(entry);
        }

        @Override
        public String getTag() {
            return "ModIncrementDownloader";
        }
    }

    /**
     * execute reports failure only by throwing. getTag appears only in the success log line.
     */
    private interface ModDownloader {

        void execute() throws Exception;

        String getTag();
    }

}
