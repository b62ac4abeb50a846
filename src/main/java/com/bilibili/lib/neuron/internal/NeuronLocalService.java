/*
 * A started service that reuses NeuronService's event handling and routes its base context through
 * Hooks.hookAttachContext before attaching it.
 */
package com.bilibili.lib.neuron.internal;

import android.content.Context;

import com.bilibili.lib.tribe.core.internal.Hooks;

public class NeuronLocalService extends NeuronService {
    @Override
    protected void attachBaseContext(Context base) {
        base = Hooks.hookAttachContext(this, base);
        super.attachBaseContext(base);
    }
}
