/*
 * Keeps one AccessToken per file name in the app's files directory, serialized to JSON,
 * AES-encrypted by LibBili with the app key and Base64 encoded. persistent and clear first push
 * the encrypted string, or null, to AuthProvider and broadcast an identity-changed intent to this
 * package, then rewrite the file under an exclusive FileLock; local reads it back under the same
 * lock. Both write paths call checkMainProcess, which only logs when the writer is not the main
 * process.
 */
package com.bilibili.lib.passport;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.bilibili.api.BiliConfig;
import com.bilibili.api.utils.FastJsonUtils;
import com.bilibili.commons.io.IOUtils;
import com.bilibili.droid.ProcessUtils;
import com.bilibili.lib.account.AuthProvider;
import com.bilibili.nativelibrary.LibBili;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.InvalidKeyException;

import tv.danmaku.android.log.BLog;

public class PassportStorage {
    /**
     * Key under which the encrypted token is put in the ContentValues sent to AuthProvider.
     */
    public static String TOKEN_SHARE_SDK_KEY = "dxs@gg";
    private String fileName;
    /**
     * Computed once per process and shared by all instances.
     */
    private static Boolean isMainProcess;

    public PassportStorage(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Reverses encryptToken: Base64 decode, AES decrypt, then JSON parse; null input or any
     * failure gives null, so a damaged file reads as no token.
     */
    private AccessToken decryptToken(String enrcyptedToken) {
        AccessToken token = null;
        if (enrcyptedToken != null) {
            try {
                byte[] decryptedBytes = LibBili.aesDecrypt(BiliConfig.getAppKey(),
                        Base64.decode(enrcyptedToken, Base64.NO_WRAP));
                if (decryptedBytes != null) {
                    String decodedText = new String(decryptedBytes, "UTF-8");
                    token = FastJsonUtils.parse(decodedText, AccessToken.class, true);
                }
            } catch (Exception e) {
                BLog.w("PassportStorage", "error occurred on decrypt token", e);
            }
        }
        return token;
    }

    private String encryptToken(AccessToken token) {
        if (token != null) {
            // Field based, so the fields' JSON names are written (as FastJsonUtils.parse reads them).
            final SerializeConfig serializeConfig = new SerializeConfig(true);
            byte[] json = JSON.toJSONBytes(token, serializeConfig);
            try {
                return Base64.encodeToString(LibBili.aesEncrypt(BiliConfig.getAppKey(), json), Base64.NO_WRAP);
            } catch (InvalidKeyException e) {
                // A null here makes persistent return before touching the provider or the file.
                return null;
            }
        }
        return null;
    }

    private void saveAccountToken(Context context, String enrcyptedToken) {
        // Logs only whether a token is present, never its value.
        BLog.d("PassportStorage", "saveAccountTokenToProvider " + (enrcyptedToken == null ? "null" : "<hidden>"));
        ContentValues values = new ContentValues();
        values.put(TOKEN_SHARE_SDK_KEY, enrcyptedToken);
        context.getContentResolver().insert(AuthProvider.buildAuthUri(context), values);
        Intent intent = new Intent("com.bilibili.action.IDENTITY_CHANGED");
        // Limits delivery of the broadcast, which carries the encrypted token, to this app's own
        // package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("identity", enrcyptedToken);
        context.sendBroadcast(intent);
    }

    /**
     * The provider is cleared first, then the file is truncated to zero length rather than
     * deleted, which local reads as no token.
     */
    public void clear(Context context) {
        saveAccountToken(context, null);
        checkMainProcess();
        RandomAccessFile tokenFile = null;
        FileLock tokenFileLock = null;
        try {
            // "rw" is needed because FileChannel.lock takes an exclusive lock, which requires a
            // writable channel.
            tokenFile = new RandomAccessFile(getTokenFile(context), "rw");
            FileChannel channel = tokenFile.getChannel();
            tokenFileLock = channel.lock();
            channel.truncate(0);
        } catch (IOException ex) {
            BLog.w("PassportStorage", "error occurred on clear token ", ex);
        } finally {
            if (tokenFileLock != null) {
                try {
                    tokenFileLock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IOUtils.closeQuietly(tokenFile);
        }
    }

    @Nullable
    public AccessToken local(Context context) {
        AccessToken token = null;
        final File encrypted = getTokenFile(context);
        // A missing or empty file returns null without opening or locking it.
        if (encrypted.exists() && encrypted.length() > 0) {
            RandomAccessFile tokenFile = null;
            FileLock tokenFileLock = null;
            try {
                // Opened read-write only so the exclusive lock can be taken; the mapping itself is
                // read-only.
                tokenFile = new RandomAccessFile(encrypted, "rw");
                FileChannel channel = tokenFile.getChannel();
                tokenFileLock = channel.lock();
                MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, tokenFile.length());
                byte[] data = new byte[(int) tokenFile.length()];
                buffer.get(data);
                String text = new String(data, "UTF-8");
                token = decryptToken(text);
            } catch (IOException e) {
                token = null;
                BLog.w("PassportStorage", "error occurred on read token", e);
            } finally {
                if (tokenFileLock != null) {
                    try {
                        tokenFileLock.release();
                    } catch (IOException e) {
                        //ignore exception
                    }
                }
                IOUtils.closeQuietly(tokenFile);
            }
        }
        return token;
    }

    /**
     * Does nothing for a null token or a failed encryption. Otherwise the provider is updated
     * before the file. The file is truncated and refilled while the lock is held, so local, which
     * takes the same lock, never sees a mix of old and new bytes.
     */
    public void persistent(AccessToken token, Context context) {
        if (token == null) {
            BLog.w("PassportStorage", "persistent a null access token");
            return;
        }
        final String encrypted = encryptToken(token);
        if (encrypted == null) {
            return;
        }
        saveAccountToken(context, encrypted);
        checkMainProcess();
        RandomAccessFile tokenFile = null;
        FileLock tokenFileLock = null;
        try {
            tokenFile = new RandomAccessFile(getTokenFile(context), "rw");
            FileChannel channel = tokenFile.getChannel();
            tokenFileLock = channel.lock();
            channel.truncate(0);
            byte[] data = encrypted.getBytes("UTF-8");
            // Mapping data.length bytes READ_WRITE grows the just-truncated file to exactly that
            // size before the put.
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, data.length);
            buffer.put(data);
        } catch (IOException e) {
            BLog.w("PassportStorage", "error occurred on persist token ", e);
        } finally {
            if (tokenFileLock != null) {
                try {
                    tokenFileLock.release();
                } catch (IOException e) {
                    // ignore exception
                }
            }
            IOUtils.closeQuietly(tokenFile);
        }
    }

    /**
     * The path depends only on fileName and the context's files directory.
     */
    File getTokenFile(Context context) {
        return new File(context.getFilesDir(), this.fileName);
    }

    /**
     * Does not block the write; it only logs an error when called outside the main process.
     */
    private void checkMainProcess() {
        if (isMainProcess == null) {
            isMainProcess = ProcessUtils.isMainProcess();
        }
        if (!isMainProcess) {
            BLog.e("PassportStorage", "writing token file in not main process!!!");
        }
    }
}
