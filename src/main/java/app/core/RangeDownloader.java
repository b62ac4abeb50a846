/*
 * Performs a blocking HTTP GET that resumes a download from a byte offset and returns the body
 * wrapped with its start position. fetchRange builds a client from the shared mod OkHttp client
 * with 10-second timeouts and sends a no-store request, adding a Range header when the offset is
 * positive. It accepts a 200 as a full body, and a 206 only when the Content-Range start equals
 * the offset. Failures surface as CodedException: 200 for a missing body or any other exception,
 * 214 for other status codes, 260 for an unusable Content-Range and 261 for a start mismatch.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.mod.ModConfigKt;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RangeDownloader {
  private static final CacheControl noStoreCache = new CacheControl.Builder().noStore().build();

  @NonNull
  public static RangeResponseBody fetchRange(@NonNull String url, long offset)
      throws CodedException {
    Response response = null;
    try {
      OkHttpClient client = createClient();
      Request request = buildRangeRequest(url, offset);
      response = client.newCall(request).execute();
      ResponseBody body = response.body();
      if (body != null) {
        switch (response.code()) {
          case 200:
            // A 200 means the server sent the whole resource, so the body is wrapped without a
            // start offset even when an offset was requested.
            return wrapBody(body);
          case 206:
            return buildRangeResult(response, body, offset);
          default:
            throw new CodedException(
                214,
                "unexpected response code " + response.code() + "," + url);
        }
      } else {
        throw new CodedException(200, "null body for: " + url);
      }
    } catch (Exception e) {
      // The response is closed on any failure, including a CodedException thrown above, which
      // releases the connection before rethrowing. On success, the caller owns the returned body.
      if (response != null && response.body() != null) {
        response.close();
      }
      if (e instanceof CodedException) {
        throw ((CodedException) e);
      } else {
        throw new CodedException(200, e);
      }
    }
  }

  @NonNull
  private static RangeResponseBody buildRangeResult(
      @NonNull Response response, @NonNull ResponseBody body, long offset) throws CodedException {
    String contentRangeValue = response.header("Content-Range");
    ContentRange range = parseContentRange(contentRangeValue);
    // For example, offset 500 with "Content-Range: bytes 500-999/1000" passes, while "bytes
    // 0-999/1000" throws 261.
    if (offset == range.getStart()) {
      return new RangeResponseBody(body, range.getStart());
    } else {
      throw new CodedException(
          261, "not equal:" + offset + "," + range.getStart());
    }
  }

  @NonNull // Content-Range 格式 'unit size_range'
  // bytes-unit
  //       "bytes"
  // size-range
  //       range
  // Content-Range: bytes 0-499/10000
  private static ContentRange parseContentRange(String contentRangeValue) throws CodedException {
    try {
      ContentRange range = ContentRange.parse(contentRangeValue);
      // Both this rejection and any parse exception end up as code 260, because the catch below
      // wraps whatever the try block throws.
      if (!range.hasRange() && !range.hasLength()) {
        throw new CodedException(
            260, contentRangeValue);
      }
      return range;
    } catch (Exception e) {
      throw new CodedException(260, e);
    }
  }

  private static OkHttpClient createClient() {
    OkHttpClient client = ModConfigKt.getModConfig2().getOkhttpClient();
    // newBuilder makes a copy that shares the base client's connection pool and dispatcher, so the
    // timeout changes apply only to this copy.
    OkHttpClient.Builder builder = client.newBuilder();
    builder =
        builder
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true);
    return builder.build();
  }

  private static Request buildRangeRequest(String url, long offsetBytes) {
    // no-store keeps the response out of any HTTP cache, so resumed bytes always come from the
    // network.
    Request.Builder builder = new Request.Builder().url(url).cacheControl(noStoreCache).get();
    // Offset 0 sends no Range header, so the whole file is requested. Offset 1024 sends "Range:
    // bytes=1024-".
    if (offsetBytes > 0L) {
      builder.addHeader("Range", "bytes=" + offsetBytes + "-");
    }
    return builder.build();
  }

  private static RangeResponseBody wrapBody(@NonNull ResponseBody body) {
    return new RangeResponseBody(body);
  }
}
