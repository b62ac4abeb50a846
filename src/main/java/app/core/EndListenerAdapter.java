package app.core;

import com.martinrgb.animer.Animer;
import com.ralsadex.upgrade.sdk.animer.glow.view.utils.AnimerHelper;

/** Hands the end of an Animer animation to an {@link AnimerHelper.AnimEndCallback}. */
public class EndListenerAdapter implements Animer.EndListener {
    private final AnimerHelper.AnimEndCallback callback;

    public EndListenerAdapter(AnimerHelper.AnimEndCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEnd(float value, float velocity, boolean canceled) {
        callback.onEnd();
    }
}
