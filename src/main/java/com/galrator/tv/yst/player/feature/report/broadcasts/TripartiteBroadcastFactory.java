/*
 * Abstract base for broadcasts: subclasses decide whether sending is enabled and build the Intent,
 * and sendIfEnabled posts it through the application context.
 */
package com.galrator.tv.yst.player.feature.report.broadcasts;

import android.content.Intent;

import com.bilibili.lib.foundation.AppContext;

import org.jetbrains.annotations.Nullable;

/**
 * Sends the broadcast built by {@link #createIntent()} only when {@link #isEnabled()} holds.
 */
public abstract class TripartiteBroadcastFactory {

	public enum ACTION {
		MERCURY, VENUS, EARTH, MARS, JUPITER, SATURN
	}

	protected ACTION action;

	/**
	 * An unset or cleared action reads back as MERCURY, so callers never receive null.
	 */
	public ACTION getAction() {
		if (action != null) {
			return action;
		}
		return ACTION.MERCURY;
	}

	public void sendIfEnabled() {
		if (isEnabled()) {
			AppContext.getContext().sendBroadcast(createIntent());
		}
	}

	public abstract boolean isEnabled();
	public abstract Intent createIntent();

	/**
	 * @param action 可为空
	 */
	public void setAction(@Nullable ACTION action) {
		this.action = action;
	}

}
