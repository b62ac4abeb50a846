/*
 * Abstract injected component that lists voice scenes, builds a prompt string from CustomInfos,
 * and binds an animation event listener.
 */
package app.core;

import com.obbetia.angel.voice.bean.CustomInfos;
import com.obbetia.angel.voice.bean.ScenesInfo;

import java.util.List;

public abstract class VoiceScenesSource extends ComponentInjection {
    public abstract void bindListener(AnimationEvent animationEvent);

    public abstract String buildPrompt(CustomInfos customInfos);

    public abstract List<ScenesInfo> getScenes();
}
