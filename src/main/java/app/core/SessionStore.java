/*
 * Holds public session fields and keeps a session id in a file. refreshSession reads the id from
 * the file or generates a new one, then writes it back with the retry count raised by one.
 * parseSession, generateSessionId and buildPayload are steps of that call, and lastError records a
 * failure instead of throwing it.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bilibili.api.Buvid;
import com.bilibili.commons.StringUtils;
import com.bilibili.commons.io.FileUtils;
import com.bilibili.lib.mod.ModEntry;
import com.bilibili.lib.mod.ModFileUtils;

import java.io.File;
import java.security.MessageDigest;

import org.json.JSONObject;

public class SessionStore {
    public int count = 0;
    public boolean ready;
    public boolean dirty;
    public String key;
    public String salt;
    public ModEntry.Version2 primaryEntry, backupEntry;
    public long deadline;
    public int errorCount;
    public long windowStart, windowEnd;
    public int state;
    public long lastTime, firstTime, sentTime, elapsed;

    /**
     * "-1" means no session id; generateSessionId also returns "-1" when it fails.
     */
    public String sessionId = "-1";
    public int retry;
    public boolean connected;
    public boolean closed;
    public boolean retried;
    public @Nullable Exception lastError;

    public SessionStore(String key) {
        this(key, "");
    }

    public SessionStore(String key, String salt) {
        this.key = key;
        this.salt = salt;
    }

    /**
     * Returns true only for JSON with a non-empty sessionId. optString gives "" for a missing key,
     * so {"retry":2} fails and the caller makes a fresh id. If parsing throws, sessionId and retry
     * keep their earlier values.
     */
    private boolean parseSession(String body) {
        try {
            JSONObject json = new JSONObject(body);
            sessionId = json.optString("sessionId");
            retry = json.optInt("retry");
            return !TextUtils.isEmpty(sessionId);
        } catch (Exception ignored) {
            // ignored
        }
        return false;
    }

    private static String generateSessionId(String key, String salt) {
        try {
            // Combines Buvid.get(), the time since boot, key and salt, so calls at different
            // moments give different ids. The MD5 digest in hex is 32 characters long.
            String input = Buvid.get() + SystemClock.elapsedRealtime() + key + salt;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            return StringUtils.toHexString(digest.digest());
        } catch (Exception ignored) {
            // ignored
        }
        return "-1";
    }

    private @Nullable String buildPayload() {
        try {
            JSONObject json = new JSONObject();
            json.put("sessionId", sessionId);
            // Writes retry plus one, so a file holding retry 2 is rewritten with 3.
            json.put("retry", retry + 1);
            return json.toString();
        } catch (Exception ignored) {
            // ignored
        }
        return null;
    }

    @WorkerThread
    public void refreshSession(@NonNull File sessionFile) {
        String payload;
        lastError = null;
        try {
            // Creates the parent directory first so the write below can create a file that doesn't
            // exist yet.
            ModFileUtils.ensureDirectory(sessionFile.getParentFile());
            if (sessionFile.isFile()) {
                if (!parseSession(FileUtils.readFileToString(sessionFile))) {
                    sessionId = generateSessionId(key, salt);
                }
            } else {
                sessionId = generateSessionId(key, salt);
            }
            payload = buildPayload();
            FileUtils.write(sessionFile, payload);
        } catch (Exception e) {
            // Any failure in reading, id generation or writing is kept here. lastError was cleared
            // on entry, so callers can check it after the call returns.
            lastError = e;
        }
    }
}
