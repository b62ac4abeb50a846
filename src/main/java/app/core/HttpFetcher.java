/*
 * Fetcher that issues a plain GET through HttpURLConnection.
 */
package app.core;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher implements Fetcher {
  @NonNull
  @Override
  public HttpResponse fetch(@NonNull String URLString) throws IOException {

    // A malformed string throws MalformedURLException, which is an IOException and so fits the
    // declared throws clause.
    URL URL = new java.net.URL(URLString);
    HttpURLConnection connection = (HttpURLConnection) URL.openConnection();
    connection.setRequestMethod("GET");
    connection.connect();

    // The connection is left open and handed to the response wrapper, which reads from it.
    return new UrlConnectionResponse(connection);
  }
}
