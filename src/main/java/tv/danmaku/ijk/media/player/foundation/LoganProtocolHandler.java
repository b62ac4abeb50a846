/*
 * Contract for a native-backed log writer: setup through init and open, writes, flushes, log
 * directory lookup and a status listener.
 */
package tv.danmaku.ijk.media.player.foundation;

public interface LoganProtocolHandler {
    void logan_debug(boolean debug);

    void logan_flush();

    void logan_open(String time);

    void logan_init(String pathpath, int maxm, int ism, int priority, int day, int isb, int debug);

    void logan_write(String tag, int level, String log, String threadName, String type, int line);

    void flush_end();

    String getlogdir();

    void setOnLoganProtocolStatus(final OnLoganProtocolStatus status);
}
