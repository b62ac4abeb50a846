package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bilibili.lib.account.BiliAccount;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import tv.danmaku.videoplayer.core.api.log.PlayerLog;

/**
 * The danmaku block lists kept on the device, as JSON files in the app's files dir: the global
 * list, the list of a signed-out viewer (default) and each account's own list.
 */
public class BlockListStorageUtils {
    private static final String TAG = "BlockListStorageUtils";
    private static final String DIR = "danmaku_block";

    private static File file(Context context, String name) {
        return new File(new File(context.getFilesDir(), DIR), name);
    }

    private static File userFile(Context context) {
        return file(context, "user_" + BiliAccount.get(context).mid() + ".json");
    }

    @Nullable
    private static String read(File f) {
        if (!f.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            PlayerLog.e(TAG, "read " + f + " failed: " + e);
            return null;
        }
    }

    private static boolean write(File f, Object value) {
        File dir = f.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            PlayerLog.e(TAG, "write " + f + " failed: " + e);
            return false;
        }
    }

    @Nullable
    public static GlobalBlockedKeywords readGlobalBlockedKeywords(Context context) {
        String text = read(file(context, "global.json"));
        return text == null ? null : JSON.parseObject(text, GlobalBlockedKeywords.class);
    }

    /** The signed-in account's own list; null when it has none yet. */
    @Nullable
    public static BlockedKeywords<UserKeywordItem> readUserBlockedKeywords(Context context) {
        String text = read(userFile(context));
        return text == null ? null : JSON.parseObject(text, new TypeReference<BlockedKeywords<UserKeywordItem>>() {});
    }

    /** The list of a signed-out viewer; null when there is none. */
    @Nullable
    public static BlockedKeywords<UserKeywordItem> readDefaultBlockedKeywords(Context context) {
        String text = read(file(context, "default.json"));
        return text == null ? null : JSON.parseObject(text, new TypeReference<BlockedKeywords<UserKeywordItem>>() {});
    }

    /** Adds the entry to the account's list, unless the list holds the same type and text already. */
    public static boolean appendUserBlockedKeyword(Context context, UserKeywordItem item) {
        BlockedKeywords<UserKeywordItem> list = readUserBlockedKeywords(context);
        if (list == null) {
            list = new BlockedKeywords<>();
        }
        if (list.mKeywordItems == null) {
            list.mKeywordItems = new ArrayList<>();
        }
        for (UserKeywordItem old : list.mKeywordItems) {
            if (old != null && old.type == item.type && item.data != null && item.data.equals(old.data)) {
                return false;
            }
        }
        UserKeywordItem copy = item.copy();
        if (copy.id == 0) {
            copy.id = UserKeywordItem.ID_NOT_UPLOAD;
        }
        list.mKeywordItems.add(copy);
        return write(userFile(context), list);
    }
}
