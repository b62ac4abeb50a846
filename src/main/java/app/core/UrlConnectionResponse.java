package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * The response of an HttpURLConnection that HttpFetcher opened: successful on a 2xx code; on failure the message names the
 * url and code and carries the error body. close() disconnects.
 */
public class UrlConnectionResponse implements HttpResponse {
    @NonNull
    private final HttpURLConnection connection;

    public UrlConnectionResponse(@NonNull HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public boolean isSuccessful() {
        try {
            return connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }

    @NonNull
    @Override
    public InputStream getBody() throws IOException {
        return connection.getInputStream();
    }

    @Nullable
    @Override
    public String getContentType() {
        return connection.getContentType();
    }

    @Nullable
    @Override
    public String getMessage() {
        try {
            return isSuccessful() ? null
                    : "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorBody();
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }

    private String readErrorBody() throws IOException {
        InputStream errorStream = connection.getErrorStream();
        if (errorStream == null) {
            return "";
        }
        StringBuilder error = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                error.append(line).append('\n');
            }
        }
        return error.toString();
    }
}
