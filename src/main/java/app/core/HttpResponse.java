package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Interface for http responses */
public interface HttpResponse extends Closeable{
  /** @return message or {@code null} if none */
  @Nullable String getMessage();

  boolean isSuccessful();

  /** @return type of content or {@code null} if none */
  @Nullable String getContentType();

  /** @return {@link InputStream} of bytes received */
  @NonNull InputStream getBody() throws IOException;
}
