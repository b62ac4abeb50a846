/*
 * Lottie animation view that clears its image when detached. Any exception thrown while drawing
 * becomes a log line and a cleared image instead of a crash.
 */
package com.obbetia.angel.virtualangel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

public class SkyAngelView extends LottieAnimationView {

	public SkyAngelView(Context context) {
		super(context);
	}

	public SkyAngelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SkyAngelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Resource id 0 clears the drawable, dropping the animation content once the view leaves
		// the window.
		setImageResource(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try{
			super.onDraw(canvas);
		}catch(Exception e){
			Log.d("SkyAngelView","onDraw: Exception : "+e.toString());
			// Clearing the image after a failure leaves nothing to redraw, so the same failing
			// content is not drawn again on later frames.
			setImageResource(0);
			e.printStackTrace();
		}
	}

}
