/*
 * Installs the mod resources bundled in the app's assets into versioned mod storage, driven by a
 * JSON config that is also read from assets. run reads the config list and looks up each bundled
 * entry by key in the stored-mod snapshot taken in the constructor. It then calls extractEntry,
 * which unzips or copies the asset only when no stored entry exists or the stored version is
 * lower. Each entry's outcome is posted to the handler as a what-114 message. A final what-116
 * message carries the keys that succeeded, after which the task state becomes 3 and the failures
 * are reported in one batch.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppLog;
import app.core.CodedException;
import app.core.ModResourceJson;
import app.core.StringBuilderWriter;

import com.alibaba.fastjson.JSON;
import com.bilibili.commons.io.FileUtils;
import com.bilibili.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipInputStream;

/**
 * 本地config文件的解析
 */
public class ModDownloadLocalConfigTask extends ModTask {

    private static final String TAG = "ModDownloadLocalConfigTask";

    private Handler handler;
    private Context context;
    private ModStorage paths;
    /**
     * Snapshot of the stored mods, fetched once in the constructor; run compares bundled entries
     * against it by key.
     */
    private List<ModEntry> entries;
    private ModCacheAccessor store;

    /**
     * The parameter named entries is the cache accessor: it is kept as store for writes, and its
     * mod list is read once here.
     */
    ModDownloadLocalConfigTask(Context context, ModStorage paths, ModCacheAccessor entries, Handler hanlder) {
        this.context = context;
        this.paths = paths;
        this.entries = entries.getMods(null);
        this.store = entries;
        this.handler = hanlder;
    }

    /**
     * Posts a what-114 message for one entry; bundle_flag is 0 on success and -1 for any nonzero
     * code (for example 242 gives -1), and the manager tests that flag with ModFlags.isZero.
     */
    private void sendResult(int errorCode, String pool, String resource) {
        Message message = Message.obtain(handler, 114);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_mod_pool", pool);
        bundle.putString("bundle_mod_resource", resource);
        bundle.putInt("bundle_error_code", errorCode);
        bundle.putInt("bundle_flag", errorCode == 0 ? 0 : -1);
        message.setData(bundle);
        message.sendToTarget();
    }

    /**
     * Only the success list travels in the what-116 message; the failure keys, codes and messages
     * go to the batch tracker, after the message is sent and the state is set to finished.
     */
    private void sendTaskFinish(@Nullable List<ModEntry> localEntries, @Nullable ArrayList<String> successList,
                                @Nullable List<String> failList, @Nullable List<Integer> errorList, @Nullable List<String> errorMessage) {
        Message message = Message.obtain(handler, 116);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bundle_list", successList);
        message.setData(bundle);
        message.sendToTarget();
        // 更新状态为结束并上报
        setState(3);
        ModReportTracker.trackBatch(localEntries, failList, errorList, errorMessage);
    }

    /**
     * assets读取zip解压
     *
     * @param target     目标地址
     * @param temp       临时地址
     * @param assetsPath assets里的zip地址
     */
    private void unzipAssetResource(File target, File temp, String assetsPath) throws CodedException {
        ZipInputStream inputStream = null;
        try {
            // Both target and temp are cleared first, so nothing left over from an earlier run is
            // mixed into the new output.
            FileUtils.deleteQuietly(target);
            FileUtils.deleteQuietly(temp);
            ModFileUtils.ensureDirectory(temp);
            inputStream = new ZipInputStream(context.getAssets().open(assetsPath));
            // Extracting into temp and then moving it means target only appears once the whole
            // archive has been written.
            ModFileUtils.extractZipStream(inputStream, temp);
            ModFileUtils.moveDirectory(temp, target);
        } catch (IOException e) {
            // 有可能是assets文件打开失败
            throw new CodedException(242, e.getMessage());
        } finally {
            // inputStream is still null if opening the asset failed, so it is closed quietly here
            // rather than inside the try block.
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * assets读取文件
     */
    private void copyAssetResource(File target, String assetsPath) throws CodedException {
        try {
            // The old file is deleted and its parent directory created before the asset stream is
            // written to it; any IOException becomes code 242, the same code the unzip path uses.
            FileUtils.deleteQuietly(target);
            ModFileUtils.ensureDirectory(target.getParentFile());
            ModFileUtils.writeStreamToFile(context.getAssets().open(assetsPath), target);
        } catch (IOException e) {
            throw new CodedException(242, e.getMessage());
        }
    }

    /**
     * Returns null when the config asset is empty (copyLarge copies 0 characters), which run
     * treats as having no local config. Any failure, including bad JSON, becomes code 240.
     */
    private List<ModEntry> readAssetEntries(@NonNull String configPath) throws CodedException {
        List<ModEntry> entries = null;
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(context.getAssets().open(configPath), "UTF-8");
            StringBuilderWriter writer = new StringBuilderWriter();
            if (IOUtils.copyLarge(reader, writer) > 0) {
                entries = ModResourceJson.parseResources(JSON.parseArray(writer.toString()));
            }
        } catch (Exception e) {
            throw new CodedException(240, e);
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return entries;
    }

    /**
     * An entry must be complete or it fails with 241. Extraction happens only when there is no
     * stored entry or the stored version compares lower; equal or higher stored versions are
     * skipped without error.
     */
    private void extractEntry(@NonNull ModEntry localEntry, @Nullable ModEntry remoteEntry) throws CodedException {
        try {
            if (!localEntry.isComplete()) {
                throw new CodedException(241, "invalid local mod entry");
            }
            if (remoteEntry == null || remoteEntry.getVersion().compareTo(localEntry.getVersion()) < 0) {
                String pool = localEntry.getModId();
                String resource = localEntry.getResId();
                localEntry.setAlias(ModFileUtils.getFileNameFromUrl(localEntry));
                String asset = ModStorage.getModPath(pool, resource);
                // The versioned directory's parent is created and checked for free space before
                // anything is written.
                File dis = paths.getVersionDir(pool, resource, localEntry.getVersion());
                File parent = dis.getParentFile();
                ModFileUtils.ensureDirectory(parent);
                ModFileUtils.checkFreeSpace(parent.getPath());

                boolean unzip = localEntry.isNeedUnzip();
                if (unzip) {
                    unzipAssetResource(dis, paths.getTempFile(pool, resource), asset);
                } else {
                    // Without unzipping, the asset is copied as a single file named by the entry's
                    // display name inside the version directory.
                    copyAssetResource(new File(dis, localEntry.getDisplayName()), asset);
                }
                // The entry is stored only after its files were written, so a failed extraction
                // leaves the stored record unchanged.
                store.put(localEntry);
                // 解压成功的通知
                sendResult(0, pool, resource);
                AppLog.info(TAG, "extract local mod resource success: "
                        + localEntry.getKey() + "/" + localEntry.getVersion()
                        + ", is unzip: " + unzip);
            } else {
                AppLog.warn(TAG, "don't need to extract local mod resource: "
                        + localEntry.getKey() + "/" + localEntry.getVersion());
            }
        } catch (Exception e) {
            // Unexpected exceptions are wrapped as code 243. An empty pool or resource is sent as
            // "none" so the manager, which ignores null values, still receives the failure. The
            // exception is rethrown so that run counts the key as failed.
            CodedException exp = e instanceof CodedException
                    ? (CodedException) e : new CodedException(243, e);
            String pool = localEntry.getModId();
            String modPool = TextUtils.isEmpty(pool) ? "none" : pool;
            String resource = localEntry.getResId();
            String modRes = TextUtils.isEmpty(resource) ? "none" : resource;
            sendResult(exp.getCode(), modPool, modRes);
            throw exp;
        }
    }

    @Override
    public void run() {
        // 更新状态为运行中
        setState(2);
        List<ModEntry> localEntries;

        // 把本地配置读取出来，解压
        try {
            // If the config cannot be read at all, the task finishes at once with null entries and
            // single-element error lists; the code is -1 for exceptions that are not
            // CodedException.
            localEntries = readAssetEntries(ModStorage.getConfigPath());
        } catch (Exception e) {
            int code = e instanceof CodedException
                    ? ((CodedException) e).getCode() : -1;
            AppLog.info(TAG, "extract local mod resource all failed: \n"
                    + e.getMessage());
            sendTaskFinish(null, null, null, Collections.singletonList(code), Collections.singletonList(e.getMessage()));
            return;
        }

        // The result lists are created lazily and stay null when nothing succeeded or failed, and
        // in that case null is passed to sendTaskFinish.
        ArrayList<String> itemSuccessList = null;
        // 本地mod解压失败的item
        ArrayList<String> itemFailList = null;
        // 本地mod解压失败的错误码
        ArrayList<Integer> errorCodeList = null;
        ArrayList<String> errorMessageList = null;

        if (localEntries != null) {
            for (ModEntry localEntry : localEntries) {
                String key = localEntry.getKey();
                try {
                    ModEntry remoteEntry = null;
                    // Linear search of the constructor snapshot; the first entry with an equal key
                    // is used as the comparison side.
                    for (ModEntry local : entries) {
                        if (local.getKey().equals(key)) {
                            remoteEntry = local;
                            break;
                        }
                    }
                    extractEntry(localEntry, remoteEntry);
                    if (itemSuccessList == null) {
                        itemSuccessList = new ArrayList<>();
                    }
                    itemSuccessList.add(key);
                    AppLog.info(TAG, "extract local mod resource finish: " + key);
                } catch (Exception e) {
                    // The three failure lists are created and appended together, so index i in
                    // each one refers to the same key.
                    if (itemFailList == null) {
                        itemFailList = new ArrayList<>();
                        errorCodeList = new ArrayList<>();
                        errorMessageList = new ArrayList<>();
                    }
                    int code = e instanceof CodedException ? ((CodedException) e).getCode()
                            : -1;

                    itemFailList.add(key);
                    errorMessageList.add(e.getMessage());
                    errorCodeList.add(code);
                    AppLog.info(TAG, "extract local mod resource failed, code: " + code);
                }
            }
            AppLog.info(TAG, "extract local mod resource task finish");
        } else {
            // 本地没有配置，这并不是异常
            AppLog.warn(TAG, "there is no local config, no problem");
        }
        // 解压结束，分发结果并上报，给远程更新添加依据
        sendTaskFinish(localEntries, itemSuccessList, itemFailList, errorCodeList, errorMessageList);
    }
}
