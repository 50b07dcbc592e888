/*
 * Shows one walkthrough image, picked by the integer "position" argument that
 * HowItWorksPagerAdapter.getItem stores in the fragment's arguments. onCreateView reads that
 * index, inflates the page layout and sets the matching drawable. All other methods are final and
 * only delegate to Fragment.
 */
package com.bramerel.funia.tutorial.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briledor.bokeh.effect.R;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public final class HowItWorksFragment extends Fragment {
	/**
	 * Holds the page index, read again from the arguments each time the view is created.
	 */
	private int position;

	//********************************************
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments are required, since getArguments() returns null for a fragment created without
		// them. If the key is missing, getInt yields 0, which shows the first image.
		position = getArguments().getInt("position");

		// attachToRoot is false because the hosting container adds the returned view itself.
		View rootView = inflater.inflate(R.layout.effect_photo_fragment_howitworks, container, false);
		ImageView imageView = (ImageView) rootView.findViewById(R.id.image_how_it_works);

		// Index 0, 1 and 2 map to be_walk1, be_walk2 and be_walk3. Any other value leaves the
		// ImageView with whatever the layout gives it.
		if (position == 0) {
			imageView.setImageResource(R.drawable.be_walk1);
		} else if (position == 1) {
			imageView.setImageResource(R.drawable.be_walk2);
		} else if (position == 2) {
			imageView.setImageResource(R.drawable.be_walk3);
		}

		return rootView;
	}

	final public LoaderManager getLoaderManager() {
		return super.getLoaderManager();
	}

	final public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}

	final public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	final public void onDestroyView() {
		super.onDestroyView();
	}

	final public View getView() {
		return super.getView();
	}

	final public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	final public void onDestroy() {
		super.onDestroy();
	}

	final public void onStart() {
		super.onStart();
	}

	final public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	final public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
		return super.getLayoutInflater(savedInstanceState);
	}

	final public void dump(String prefix, FileDescriptor fd,
			PrintWriter writer, String[] args) {
		super.dump(prefix, fd, writer, args);
	}

	final public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	final public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	final public void onLowMemory() {
		super.onLowMemory();
	}

	final public void registerForContextMenu(View view) {
		super.registerForContextMenu(view);
	}

	final public void setRetainInstance(boolean retain) {
		super.setRetainInstance(retain);
	}

	final public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	final public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
	}

	final public void startActivity(Intent intent) {
		super.startActivity(intent);
	}
}
