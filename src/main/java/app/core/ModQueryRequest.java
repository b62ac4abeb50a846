package app.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.mod.request.ModRequest;

import java.util.List;

public class ModQueryRequest extends ModRequest {
  private ModQueryRequest() {}

  public ModQueryRequest(@NonNull String poolName, @NonNull String modName) {
    super(poolName, modName);
  }

  public static boolean isValidUri(@Nullable Uri uri) {
    if (ModRequest.isValidUri(uri)) {
      List<String> paths = uri.getPathSegments();
      return ("query".equals(uri.getAuthority())
          && paths != null
          && paths.size() == 2);
    } else {
      return false;
    }
  }

  @Override
  public void fromUri(@NonNull Uri uri) throws CodedException {
    if (isValidUri(uri)) {
      List<String> paths = uri.getPathSegments();
      mPoolName = paths.get(0);
      mModName = paths.get(1);
    } else {
      // Invalid input raises code 2, with the URI in the message, and the current names are left
      // untouched.
      throw new CodedException(2, "ModQueryRequest invalid uri:" + uri);
    }
  }

  public Uri toUri(Context context) {
    try {
      return new Uri.Builder().scheme("mod").authority("query").appendPath(mPoolName).appendPath(mModName).build();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // If building the URI fails, the error is printed and Uri.EMPTY is returned. The context
    // argument is not used.
    return Uri.EMPTY;
  }

  @Override
  public String toString() {
    return super.toString() + ", " + "host= " + "query";
  }
}
