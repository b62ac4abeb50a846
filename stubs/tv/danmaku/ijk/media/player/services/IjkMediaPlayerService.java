// Stand-in for the player engine's playback service (outside code, no registry serves it): the engine ran players in this service; the stand-in plays in the app's process, so the service hosts nothing and binds to nothing.
package tv.danmaku.ijk.media.player.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IjkMediaPlayerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
