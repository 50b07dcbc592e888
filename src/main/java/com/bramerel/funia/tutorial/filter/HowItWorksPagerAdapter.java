/*
 * Supplies the walkthrough's three pages as HowItWorksFragment instances, each told its index
 * through a "position" argument. The methods other than getItem, getCount and getItemPosition only
 * delegate to FragmentPagerAdapter.
 */
package com.bramerel.funia.tutorial.filter;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class HowItWorksPagerAdapter extends FragmentPagerAdapter {
	public HowItWorksPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}
	//********************************************
	public final Fragment getItem(int i) {
		// FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
		// that item id, so a new instance is built on each call.
		Fragment fragment = new HowItWorksFragment();
		Bundle args = new Bundle();
		// The key must match the one HowItWorksFragment reads. For example, i = 2 leads that
		// fragment to show be_walk3.
		args.putInt("position", i);
		fragment.setArguments(args);
		return fragment;
	}
	//********************************************
	public final int getCount() {
		// This count matches the three indices, 0 to 2, that HowItWorksFragment maps to images.
		// Any higher index would show a page with no image set by code.
		return 3;
	}

	/**
	 * Returning POSITION_NONE makes ViewPager drop every current page on notifyDataSetChanged and
	 * instantiate it again, rather than keep it in place.
	 */
	final public int getItemPosition(Object object) {
		// Pages are always recreated
		return POSITION_NONE;
	}

	final public void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}

	final public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	final public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	final public long getItemId(int position) {
		return super.getItemId(position);
	}

	final public Parcelable saveState() {
		return super.saveState();
	}

	final public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

	final public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	final public boolean isViewFromObject(View view, Object object) {
		return super.isViewFromObject(view, object);
	}

	final public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	final public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	final public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
	}

	final public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}
}
