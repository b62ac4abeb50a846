/*
 * Wraps a Context so that a request for the layout inflater service returns one lazily created
 * CalligraphyLayoutInflater. That inflater uses the attribute id taken from CalligraphyConfig when
 * the wrapper is built. Other services pass through to the base context.
 */
package com.galrator.tv.yst.font.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

/**
 * A {@link android.content.ContextWrapper} that injects a {@link CalligraphyLayoutInflater}
 */
public class CalligraphyContextWrapper extends ContextWrapper {

    private CalligraphyLayoutInflater inflater;

    private final int attrId;

    CalligraphyContextWrapper(Context base) {
        super(base);
        // The attribute id is read once here, so later changes to the config do not affect this
        // wrapper.
        this.attrId = CalligraphyConfig.get().getAttrId();
    }

    @Override
    public Object getSystemService(String name) {
        // The literal matches Context.LAYOUT_INFLATER_SERVICE. The inflater is built on the first
        // request from the base context's inflater and cached, so every later call gets the same
        // instance.
        if ("layout_inflater".equals(name)) {
            if (inflater == null) {
                inflater = new CalligraphyLayoutInflater(LayoutInflater.from(getBaseContext()), this, attrId, false);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }

    public static ContextWrapper wrap(Context baseContext) {
        return new CalligraphyContextWrapper(baseContext);
    }

}
