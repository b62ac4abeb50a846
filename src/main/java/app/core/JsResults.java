package app.core;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Results the JS bridge hands back to the page, as {code, message}.
 */
public final class JsResults {
    private JsResults() {
    }

    /**
     * Writes the base64 image (a "data:...;base64," prefix is allowed) to filePath, taken inside
     * the public pictures directory when relative, and refused when it leads out of it. Code 0
     * saved, -1 bad arguments or write failure, -2 storage permission refused (cancelled).
     */
    @NonNull
    public static JSONObject saveImage(@Nullable String filePath, @Nullable String base64Data, boolean cancelled) {
        if (cancelled) {
            return result(-2, "permission denied");
        }
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(base64Data)) {
            return result(-1, "filePath or base64Data is empty");
        }
        String data = base64Data.substring(base64Data.indexOf(',') + 1);
        File file = new File(filePath);
        if (!file.isAbsolute()) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            file = new File(pictures, filePath);
            try {
                String root = pictures.getCanonicalPath() + File.separator;
                if (!file.getCanonicalPath().startsWith(root)) {
                    return result(-1, "filePath is outside the pictures directory");
                }
            } catch (IOException e) {
                return result(-1, "save failed: " + e.getMessage());
            }
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            return result(-1, "save failed: " + e.getMessage());
        }
        return result(0, file.getAbsolutePath());
    }

    private static JSONObject result(int code, String message) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("message", message);
        return result;
    }
}
