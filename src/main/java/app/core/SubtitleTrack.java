package app.core;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * A loaded subtitle file (JSON) for the danmaku engine: the stream to parse, and the bytes read
 * from it, kept so a reparse needs no second download.
 */
public class SubtitleTrack {
    /** Where the subtitle came from. */
    @Nullable
    public final String url;
    @Nullable
    public InputStream inputStream;
    /** Filled by the parser as it reads inputStream. */
    @Nullable
    public ByteArrayOutputStream outputStream;

    public SubtitleTrack(@Nullable String url, @Nullable InputStream inputStream) {
        this.url = url;
        this.inputStream = inputStream;
    }
}
