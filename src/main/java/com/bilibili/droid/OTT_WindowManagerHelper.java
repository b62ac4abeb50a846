/*
 * Static helpers that read properties of the default display through a Context's window manager
 * and return a fallback instead of failing when no window service or display is available.
 * getDefaultDisplay is the base step. The metrics, real-size and rotation helpers call it
 * directly, and width and height go through getDisplayMetrics. A missing display therefore yields
 * null metrics, a (0, 0) Point or 0.
 */
package com.bilibili.droid;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class OTT_WindowManagerHelper {
	// * get default display from ctx
	public static Display getDefaultDisplay(Context ctx) {
		Display display = null;
		WindowManager wm = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE));
		// A null window service gives a null Display, and every other helper here checks for that
		// before using it.
		if (null == wm) {
			return display;
		}

		display = wm.getDefaultDisplay();
		return display;
	}

	// * get display height from ctx
	public static int getDisplayHeight(Context ctx) {
		int height = 0;

		// getMetrics can leave out system decoration areas, so this value may be smaller than the
		// one from getDisplayRealSize.
		DisplayMetrics metric = getDisplayMetrics(ctx);
		if (null == metric) {
			return height;
		}

		height = metric.heightPixels;
		return height;
	}

	public static DisplayMetrics getDisplayMetrics(Context ctx) {
		DisplayMetrics metric = null;

		Display display = getDefaultDisplay(ctx);
		if (null == display) {
			return metric;
		}

		metric = new DisplayMetrics();
		display.getMetrics(metric);
		return metric;
	}

	public static Point getDisplayRealSize(Context ctx) {
		// The Point is allocated before the null check, so a missing display yields (0, 0) and
		// never null.
		Point pointSize = new Point();

		Display display = getDefaultDisplay(ctx);
		if (null == display) {
			return pointSize;
		}

		display.getRealSize(pointSize);
		return pointSize;
	}

	public static int getDisplayWidth(Context ctx) {
		int width = 0;

		DisplayMetrics metric = getDisplayMetrics(ctx);
		if (null == metric) {
			return width;
		}

		width = metric.widthPixels;
		return width;
	}

	public static int getRotation(Context ctx) {
		int rotation = 0;

		Display display = getDefaultDisplay(ctx);
		if (null == display) {
			return rotation;
		}

		// The value is one of the Surface.ROTATION_* constants, and the fallback 0 equals
		// ROTATION_0, so callers cannot tell a missing display from an unrotated one.
		rotation = display.getRotation();
		return rotation;
	}
}
