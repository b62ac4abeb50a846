/*
 * Base presenter that is tied to a host activity through its context wrapper and can handle URIs.
 * Subclasses supply the host activity, a key-event reporter, a page name and how to attach another
 * presenter.
 */
package app.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivityPresenter extends ActivityContextWrapper implements UriHandler {
    public abstract BaseActivityPresenter attach(BaseActivityPresenter baseActivityPresenter);

    public abstract AppCompatActivity getHostActivity();

    public abstract JsBridgeCallHandlerAbility.KeyEventThrower getReporter();

    public abstract String getPageName();

    /**
     * The context is passed up to ActivityContextWrapper.
     */
    public BaseActivityPresenter(Context context) {
        super(context);
    }

    /**
     * Passes this presenter and pvInfo to EventHelper.handle.
     */
    public void bind(PvInfo pvInfo) {
        EventHelper.handle(this, pvInfo);
    }
}
