/*
 * Stand-in written for this project. Replaces the appcompat-v7 ActionBarActivity and does only
 * what the app's code calls, under the support library's shrunk member names.
 */
package android.support.v7.app;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;

/**
 * A FragmentActivity whose support action bar wraps the platform action bar and whose up
 * navigation is handed to NavUtils.
 */
public class ActionBarActivity extends FragmentActivity {
	private ActionBar supportActionBar;

	/** Returns the wrapper over getActionBar(), created on first use. */
	public ActionBar getSupportActionBar() {
		if (supportActionBar == null) {
			supportActionBar = new ActionBar(getActionBar());
		}
		return supportActionBar;
	}

	/** Same as getSupportActionBar(). */
	public ActionBar a() {
		return getSupportActionBar();
	}

	/** Returns the parent activity's intent from the manifest, or null. */
	public Intent getSupportParentActivityIntent() {
		return NavUtils.getParentActivityIntent(this);
	}

	/** Whether going up to upIntent needs a new task. */
	public boolean a(Intent upIntent) {
		return NavUtils.shouldUpRecreateTask(this, upIntent);
	}

	/** Navigates up to upIntent and finishes this activity. */
	public void b(Intent upIntent) {
		NavUtils.navigateUpTo(this, upIntent);
	}

	/** Adds this activity's parent chain to builder. */
	public void a(TaskStackBuilder builder) {
		builder.addParentStack(this);
	}

	/** Content changed: nothing to do. */
	public void c() {
	}

	/** Navigates up to the parent activity; returns false when there is none. */
	public boolean d() {
		Intent upIntent = getSupportParentActivityIntent();
		if (upIntent != null) {
			b(upIntent);
			return true;
		}
		return false;
	}
}
