/*
 * Turns player video parameters into an Android broadcast Intent. convertParams must run first,
 * because it stores the TclParam built from EntireVideoParams. createIntent then copies that
 * TclParam into eleven extras, under an action that getAction picks from getPlanet.
 */
package app.core;

import android.content.Intent;
import android.os.Build;

import com.galrator.tv.yst.player.feature.report.broadcasts.BroadcastEvent2;
import com.galrator.tv.yst.player.feature.report.broadcasts.beans.EntireVideoParams;

import org.jetbrains.annotations.NotNull;

import tv.danmaku.android.log.BLog;

public class TclBroadcastSender extends BroadcastEvent2
{
    /**
     * Null until convertParams runs; createIntent reads its fields directly, so calling it earlier
     * throws NullPointerException.
     */
    private TclParam tclParams;

    @NotNull
    public String getAction()
    {
        // MERCURY, VENUS and EARTH each have their own action; any other value falls to the
        // default history delete action.
        switch (getPlanet())
        {
            case MERCURY:
                return "com.tv.favorite.add";
            case VENUS:
                return "com.tv.favorite.del.tolauncher";
            case EARTH:
                return "com.tv.history.add";
            default:
                return "com.tv.history.del.tolauncher";
        }
    }

    @Override
    public boolean canSend()
    {
        // Returns true unconditionally, without checking that tclParams is set.
        return true;
    }

    @Override
    public Intent createIntent()
    {
        Intent intent = new Intent();
        intent.setAction(getAction());
        intent.putExtra("srcApp", tclParams.srcApp);
        intent.putExtra("videoId", tclParams.videoId);
        intent.putExtra("videoName", tclParams.videoName);
        intent.putExtra("currentPosition", tclParams.currentPosition);
        intent.putExtra("duration", tclParams.duration);
        intent.putExtra("videoImgUrl", tclParams.videoImgUrl);
        intent.putExtra("episodeId", tclParams.episodeId);
        intent.putExtra("episodeName", tclParams.episodeName);
        intent.putExtra("cmdInfo", tclParams.cmdInfo);
        intent.putExtra("recTag", tclParams.recTag);
        intent.putExtra("packageName", tclParams.packageName);
        // The flag is added and logged only on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            intent.addFlags(0x01000000);
            BLog.i("TCLBroadcast", "addFlags 0x01000000");
        }
        BLog.i("TCLBroadcast", "intent Params:" + tclParams.toString());
        return intent;
    }

    public BroadcastResult convertParams(EntireVideoParams entireVideoParams)
    {
        // The cast throws ClassCastException unless buildTCLParams returns a TclParam; each call
        // replaces the previously stored params.
        tclParams = (TclParam) entireVideoParams.buildTCLParams();
        BLog.i("TCLBroadcast", "tcl params:" + tclParams.toString());
        return tclParams;
    }
}
