/*
 * A broadcast event that sends a video record's fields as Intent extras under the action from
 * getAction. bindParams must run before createIntent, because createIntent reads recordParams,
 * which stays null until then. canSend allows sending only when TransitionHandler's channel check
 * passes.
 */
package app.core;

import android.content.Intent;

import com.galrator.tv.yst.player.feature.report.broadcasts.BroadcastEvent2;
import com.galrator.tv.yst.player.feature.report.broadcasts.beans.EntireVideoParams;
import com.galrator.tv.yst.ui.transition.TransitionHandler;

public class ThirdPartyRecordsBroadcast extends BroadcastEvent2 {
    private SelsarixRecordParams recordParams;

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setAction(getAction());
        intent.putExtra("title", recordParams.title);
        intent.putExtra("subTitle", recordParams.subTitle);
        intent.putExtra("imageUrl", recordParams.imageUrl);
        intent.putExtra("score", recordParams.score);
        intent.putExtra("action", recordParams.action);
        intent.putExtra("packageName", recordParams.packageName);
        intent.putExtra("from", recordParams.from);
        intent.putExtra("position", recordParams.position);
        intent.putExtra("duration", recordParams.duration);
        intent.putExtra("id", recordParams.id);
        return intent;
    }

    @Override
    public boolean canSend() {
        return TransitionHandler.getInstance().isKukaiChannel();
    }

    /**
     * Stores the built params and returns them; if buildSelsarixParams returns any other type, the
     * cast throws ClassCastException.
     */
    public BroadcastResult bindParams(EntireVideoParams params) {
        return recordParams = (SelsarixRecordParams) params.buildSelsarixParams();
    }

    public String getAction() {
        return "selsarix.intent.action.broadcast.thirdplayrecords";
    }
}
