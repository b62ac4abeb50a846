/*
 * Declares what a track source offers: counting tracks, fetching them asynchronously by offset or
 * by page, and mapping tracks to long ids.
 */
package app.core;

import java.util.List;

public interface TrackInfoSource {
    int countTracks(List<Event4> trackInfoSource);

    AsyncResult<List<Event4>> fetchTracks(int offset, int size);

    AsyncResult<List<Event4>> fetchTracksPage(int page, int size);

    long[] mapToIds(Event4... trackInfo);
}
