package tv.danmaku.biliplayerv2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * A PlayerContainer that its host drives through the fragment lifecycle: onCreate, then
 * onCreateView / onViewCreated, onStart ... onStop, onDestroy. Made by the Builder.
 */
public interface IPlayerContainer extends PlayerContainer {

    void onCreate(Bundle savedInstanceState);

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    final class Builder {
        private Context context;
        private PlayerParamsV2 playerParams;
        private final Map<ControlContainerType, ControlContainerConfig> controlContainerConfig = new HashMap<>();

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPlayerParams(PlayerParamsV2 playerParams) {
            this.playerParams = playerParams;
            return this;
        }

        public Builder setControlContainerConfig(Map<ControlContainerType, ControlContainerConfig> config) {
            controlContainerConfig.clear();
            if (config != null) {
                controlContainerConfig.putAll(config);
            }
            return this;
        }

        public IPlayerContainer build() {
            if (context == null) {
                throw new IllegalStateException("a player container needs a context");
            }
            PlayerParamsV2 params = playerParams != null ? playerParams : new PlayerParamsV2();
            return new PlayerContainerImpl(context, params, controlContainerConfig);
        }
    }
}
