/*
 * Implements the tribe runtime's BundleActivator; @Keep stops code shrinking from removing the
 * class.
 */
package primary.internal;

import android.app.Application;

import androidx.annotation.Keep;

import com.bilibili.lib.tribe.runtime.BundleActivator;

@Keep
public class Activator implements BundleActivator {

    /**
     * Ignores the given Application and does no setup.
     */
    @Override
    public void onActivate(Application context) {
    }
}
