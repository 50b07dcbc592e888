/*
 * Hosts a three-page image walkthrough in a ViewPager and gives the user ways to close it.
 * onCreate sets the layout, configures the action bar with a title and an up arrow, and on API
 * level 13 or lower swaps the home and title areas for a custom view with a dismiss control. It
 * then binds a HowItWorksPagerAdapter to the pager and hands the pager to a CirclePageIndicator.
 * The up arrow, the R.id.action_dismiss menu item and the custom dismiss view all end in finish().
 * Most other overrides here only pass the call to the superclass.
 */
package com.bramerel.funia.tutorial.filter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.briledor.bokeh.effect.R;

public class EffectTutorialPhotoActivity extends ActionBarActivity implements android.view.View.OnClickListener {
	//************************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout has to be set first, because the pager and indicator lookups at the end of
		// onCreate search this content view and would return null without it.
		setContentView(R.layout.effect_photo_activity_howitworks);
		
		ActionBar actionBar = super.getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(0xff727272));
		// The title string comes from com.libefx.R, not from the R class imported for layouts and
		// ids.
		actionBar.setTitle(getString(com.libefx.R.string.app_name));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		// With home-as-up enabled, a tap on the arrow reaches onOptionsItemSelected as
		// android.R.id.home, which finishes the activity.
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Only on SDK 13 and below is a custom bar view installed, and its dismiss view is the
		// sole view that gets this activity as click listener.
		if( Build.VERSION.SDK_INT <= 13 ){
			LayoutInflater inflator = (LayoutInflater) super.getSupportActionBar().getThemedContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View customView = inflator.inflate(R.layout.my_actionbar_dismiss, null);
			customView.findViewById(R.id.title);
			View iconView = customView.findViewById(R.id.action_dismiss);
			// Clicks land in onClick, where the R.id.action_dismiss branch calls finish().
			iconView.setOnClickListener(this);
			
			actionBar = super.getSupportActionBar();
			// Show the custom view, leaving home and title hidden
			actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM,
					android.app.ActionBar.DISPLAY_SHOW_CUSTOM | android.app.ActionBar.DISPLAY_SHOW_TITLE | android.app.ActionBar.DISPLAY_SHOW_HOME);
			// MATCH_PARENT in both directions makes the custom view fill the whole action bar.
			actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		}
		
        ViewPager pager = (ViewPager) this.findViewById(R.id.pager);
        CirclePageIndicator mIndicator = (CirclePageIndicator) this.findViewById(R.id.activity_tutorial_indicator);
        // The adapter is built on the support fragment manager, so its pages must be support
        // Fragments, such as HowItWorksFragment.
        pager.setAdapter(new HowItWorksPagerAdapter(getSupportFragmentManager()));
        mIndicator.setViewPager(pager);
	}
	//************************************************************************
	public void onConfigurationChanged(Configuration configuration) { 
		super.onConfigurationChanged(configuration);
	}	
	//************************************************************************
	public View onCreatePanelView(int featureId) {
		return super.onCreatePanelView(featureId);
	}
	//************************************************************************
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated with the application context instead of this activity's themed
		// inflater. Its R.id.action_dismiss item is handled in onOptionsItemSelected.
		MenuInflater menuInflater = new MenuInflater(getApplication());
		menuInflater.inflate(R.menu.activity_tutorial_filter_menu, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	//************************************************************************
	public void addContentView(View view, ViewGroup.LayoutParams layoutParams) { 
		super.addContentView(view, layoutParams);
	}
	//************************************************************************
	public Intent getSupportParentActivityIntent() { 
		return super.getSupportParentActivityIntent(); 
	}
	//************************************************************************
	public final void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {
		super.onCreateSupportNavigateUpTaskStack(builder);
	}
	//************************************************************************
	public boolean onOptionsItemSelected(MenuItem item) {
		// This starts as true so that the two ids handled here report the event as consumed. Any
		// other id takes the superclass result instead.
		boolean rstBack = true;

		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			finish();
		} else if (itemId == R.id.action_dismiss) {
			finish();
		} else {
			rstBack = super.onOptionsItemSelected(item);
		}
		
		return rstBack;
	}
	//************************************************************************
	public final ActionBar getSupportActionBar() {
		return super.getSupportActionBar();
	}
	//************************************************************************
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return super.onCreatePanelMenu(featureId, menu);
	}
	//************************************************************************
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return super.onPreparePanel(featureId, view, menu);
	}
	//************************************************************************
	public final void onSupportContentChanged() { 
	}
	//************************************************************************
	public MenuInflater getMenuInflater( ) {
		return super.getMenuInflater();
	}
	//************************************************************************
	public final void supportNavigateUpTo(Intent intent) {
		super.supportNavigateUpTo(intent);
	}
	//************************************************************************
	public void setContentView(View view) {
		super.setContentView(view);
	}
	//************************************************************************
	public final boolean supportShouldUpRecreateTask(Intent intent) { 
		return super.supportShouldUpRecreateTask(intent);
	}

	//******************************
	//For dismiss buttons.
	@Override
	public void onClick(View v) {
		// The id of the clicked view picks the branch: android.R.id.home or R.id.action_dismiss
		// finishes the activity, and any other id is ignored.
		int itemId = v.getId();
		if (itemId == android.R.id.home) {
			finish();
		} else if (itemId == R.id.action_dismiss) {
			finish();
		}
	}
}
