package app.core;

import com.martinrgb.animer.Animer;
import com.ralsadex.upgrade.sdk.animer.glow.view.utils.AnimerHelper;

/**
 * Hands each Animer frame to an {@link AnimerHelper.AnimUpdateCallback}: the value as a Float,
 * as the ObjectAnimator path gives it.
 */
public class UpdateListenerAdapter implements Animer.UpdateListener {
    private final AnimerHelper.AnimUpdateCallback callback;

    public UpdateListenerAdapter(AnimerHelper.AnimUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onUpdate(float value, float velocity, float progress) {
        callback.onUpdate(value);
    }
}
