package com.briledor.bokeh.effect.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView of equally wide pages that snaps to the nearest page when the finger
 * lifts, and tells a listener when the last page is reached.
 */
public class HorizontalPagerView extends HorizontalScrollView {

	/** Called when the pager snaps to its last page. */
	public interface PagerEndListener {
		void onEnd();
	}

	private final int pageCount;
	private final int pageWidth;
	private PagerEndListener pagerEndListener;

	public HorizontalPagerView(Context context, int pageCount, int pageWidth) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.pageCount = pageCount;
		this.pageWidth = pageWidth;
	}

	public void setPagerEndListener(PagerEndListener listener) {
		pagerEndListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int page = Math.round((float) getScrollX() / pageWidth);
			smoothScrollTo(page * pageWidth, 0);
			if (page == pageCount - 1 && pagerEndListener != null) {
				pagerEndListener.onEnd();
			}
		}
		return handled;
	}
}
