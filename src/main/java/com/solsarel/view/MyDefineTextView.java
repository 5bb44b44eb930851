/*
 * TextView that draws its own text. When the text is wider than the view, it scrolls right to left
 * in a loop; otherwise it is centred. setText measures the string and restarts a handler loop that
 * moves the x offset left by one pixel every 30 ms and redraws. Attaching the view restarts the
 * loop and detaching stops it.
 */
package com.solsarel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsarel.util.StringUtils;

public class MyDefineTextView extends TextView {
	
	public MyDefineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private String mText = "";
	private boolean mStopMarquee;
	
	/** x coordinate of the scrolling text **/
	private float mCoordinateX;
	/**
	 * Cached pixel width of mText, refreshed only by setText.
	 */
	private float mTextWidth;
	
	public void setText(String text){
		mText = text;
		mTextWidth = getPaint().measureText(mText);
		
		if (mHandler.hasMessages(0)) {
			mHandler.removeMessages(0);
		}
		mHandler.sendEmptyMessageDelayed(0, 0);
	}
	

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Reset point. For example, 250 px of text in a 200 px view starts at x 0 and
				// drops below -280 after 281 steps (about 8.4 s), then jumps back to x 200 at the
				// right edge.
				if (mCoordinateX < -(mTextWidth + 30)) {
					mCoordinateX = getMeasuredWidth();
					invalidate();
					if (!mStopMarquee) {
						sendEmptyMessageDelayed(0, 0);
					}
				} else {
					mCoordinateX -= 1;
					invalidate();
					if (!mStopMarquee) {
						sendEmptyMessageDelayed(0, 30);
					}
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onAttachedToWindow() {
		mStopMarquee = false;
		if (!StringUtils.isEmpty(mText)) {
			// setText may have started the loop already; one loop only.
			mHandler.removeMessages(0);
			mHandler.sendEmptyMessageDelayed(0, 0);
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		mStopMarquee = true;
		if (mHandler.hasMessages(0))
			mHandler.removeMessages(0);

		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final Rect bounds = new Rect();
		getPaint().getTextBounds(mText, 0, mText.length(), bounds);
		
		final Paint.FontMetricsInt fontMetrics = getPaint().getFontMetricsInt();
		// Centres the font box vertically. With height 40, top -30 and bottom 8, (40 - 8 - 30) / 2
		// = 1, then adding 30 gives a baseline of 31.
		int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
		if (mTextWidth > getMeasuredWidth()) {
			canvas.drawText(mText, mCoordinateX, baseline, getPaint());
		} else
			canvas.drawText(mText, (getMeasuredWidth() / 2) - (bounds.width() / 2), baseline, getPaint());
		super.onDraw(canvas);
	}

}
