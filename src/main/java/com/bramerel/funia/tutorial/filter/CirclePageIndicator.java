/*
 * Draws one dot per page of a bound ViewPager, in a row centred across the view: the current
 * page's dot is filled and the rest are outlined. setViewPager makes the indicator the pager's
 * page-change listener and reads the starting page. After that, onPageSelected updates currentPage
 * and invalidates, so onDraw repaints from the adapter's count. onMeasure takes its width from the
 * parent and asks for a height that fits one dot, its stroke and the vertical padding.
 */
package com.bramerel.funia.tutorial.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one per page of a bound ViewPager, centred horizontally: the current page
 * is filled, the others are outlined.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final float radius;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = getResources().getDisplayMetrics().density;
		// Four density-independent pixels. At density 2 this is 8px, so dots sit 24px apart.
		radius = 4 * density;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(0xffffffff);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(density);
		strokePaint.setColor(0xffdddddd);
	}

	/** Binds the indicator to a pager whose adapter is already set, and follows its pages. */
	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		// setOnPageChangeListener holds a single listener, so this replaces any listener already
		// set on the pager.
		pager.setOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a pager with an adapter is bound.
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		int count = pager.getAdapter().getCount();
		float step = radius * 3;
		float rowWidth = (count - 1) * step;
		// Example: 3 pages with radius 8 give step 24 and rowWidth 48. In a 200px view, startX is
		// 76 and the dots are centred at 76, 100 and 124. With 0 pages the loop never runs.
		float startX = (getWidth() - rowWidth) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(startX + i * step, cy, radius, i == currentPage ? fillPaint : strokePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Example: radius 8 with stroke width 2 gives ceil(18) = 18, plus the top and bottom
		// padding.
		int wanted = (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth())
				+ getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
