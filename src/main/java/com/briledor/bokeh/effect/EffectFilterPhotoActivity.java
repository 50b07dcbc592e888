/*
 * Runs the photo editing screen on the image left in EffectPhotoResizeActivity.resizedBitmap.
 * onCreate scales that image to the display width and connects three galleries to their adapters
 * and listeners. onClick then switches between the filter, bokeh filter, bokeh shape and text
 * tools by showing one panel and giving only the chosen button its hover background. Shared fields
 * such as overlayMode, filterActive, bokehSize and bokehStack hold the current tool state between
 * the click handler, the seekbar callback and the listeners, which receive this activity.
 * Finishing takes a drawing-cache snapshot of the image container and writes it as a numbered
 * JPEG. It then sets EffectFinalPhotoActivity.finalImageFile and opens that screen.
 */
package com.briledor.bokeh.effect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.briledor.bokeh.effect.adapter.BokehFilterAdapter;
import com.briledor.bokeh.effect.adapter.BokehShapeAdapter;
import com.briledor.bokeh.effect.adapter.FilterAdapter;
import com.briledor.bokeh.effect.adapter.FontAdapter;
import com.briledor.bokeh.effect.listener.BokehFilterListener;
import com.briledor.bokeh.effect.listener.BokehShapeListener;
import com.briledor.bokeh.effect.listener.FilterListener;
import com.briledor.bokeh.effect.listener.TextColorListener;
import com.briledor.bokeh.effect.listener.TextEffectApplier;
import com.briledor.bokeh.effect.view.EffectMyPhotoGallery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Stack;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is its own click and seekbar listener. onClick picks its action from the clicked
 * view's id, and the seekbar callbacks below serve bokehSizeSeekBar, the only seekbar registered
 * with this activity.
 */
public class EffectFilterPhotoActivity extends ActionBarActivity implements OnClickListener, OnSeekBarChangeListener
{
	/**
	 * Absolute path of the file saveBitmap is writing. It is set before the write starts, so it
	 * still names that file when the write then fails.
	 */
	String savedImagePath;
	
	public View onCreateView(String name, Context context, AttributeSet attrs)
	{
		return super.onCreateView(name, context, attrs);
	}
	
	public void addContentView(View view, ViewGroup.LayoutParams params)
	{
		super.addContentView(view, params);
	}
	
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	private FilterListener filterListener;
	private BokehFilterListener bokehFilterListener;
	private BokehShapeListener bokehShapeListener;

	/**
	 * Static, so a single value is shared by every instance. The filter, bokeh filter and bokeh
	 * shape buttons set it to true, and the text button sets it to false.
	 */
	public static boolean overlayMode;
	public Bitmap previewBitmap;
	public boolean textEditing;
	public boolean shapeEditing;
	/**
	 * screenWidth and displayWidth both receive the display width in pixels in onCreate and drive
	 * the image scaling and gallery margins.
	 */
	public static int screenWidth;
	/**
	 * Label text size, in the scaled-pixel unit that setTextSize(float) uses. The size dialog
	 * keeps it between 20 and 55.
	 */
	int bokehTextSize=30;
	/**
	 * SCREEN blending lightens: each channel becomes 1-(1-a)(1-b), so drawing with this paint can
	 * never darken the destination.
	 */
	private Paint screenPaint;

	public static int displayWidth;

	public ImageView userImage;
	public RelativeLayout imageRelative;
	/**
	 * Holds the element most recently popped from bokehStack by the bokeh undo button.
	 */
	public com.bornander.gestures.a selectedBokeh;

	/**
	 * Undo history. The bokeh undo button pops the newest entry and removes it from imageRelative.
	 */
	public Stack<com.bornander.gestures.a> bokehStack = new Stack<com.bornander.gestures.a>();

	public boolean shapeTabOpen = true;
	public Stack<ImageView> imageStack = new Stack<ImageView>();

	public boolean filterTabOpen = true;
	public boolean textTabOpen = true;
	public boolean fontTabOpen = true;
	public boolean colorTabOpen = true;

	private AdView adView;

	/** The layout shown while the text is not being edited */
	private RelativeLayout userLayout;
	/** The layout that is shown while editing text */
	private RelativeLayout textLayout;
	/** The seekbar used for input of the bokeh size */
	private SeekBar bokehSizeSeekBar;

	/**
	 * Resolved once when the class is initialised, from the external storage root at that moment.
	 */
	final static String tempFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Filter Mania" + File.separator+ "temp.jpg";

	/**
	 * Display-fitted size of the working image, computed in onCreate. textLayout is given the same
	 * size so the text area lines up with the image.
	 */
	public static int bitmapWidth;
	public static int bitmapHeight;

	public Bitmap originalBitmap;
	public Bitmap bokehBitmap;

	public Bitmap resultBitmap;

	/**
	 * Set to true by the filter and bokeh filter buttons and to false by the bokeh shape button.
	 */
	public boolean filterActive;
	/**
	 * Raised by the shape undo button, but only when bokehBitmap is non-null.
	 */
	public boolean bokehUndoRequested;
	/**
	 * Bokeh size taken from the seekbar, which never stores a value below 15. It starts at 90, and
	 * the shape undo button puts it back to 90 without moving the seekbar.
	 */
	public int bokehSize=90;
	public String packageName = "com.bokeh.effect";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.effect_filters_photo);

		ActionBar actionBar = super.getSupportActionBar();

		// OR-ing with 0xFF000000 forces the alpha byte to full, so the action bar background is an
		// opaque solid colour.
		final ColorDrawable cd = new ColorDrawable(0xFF000000 | 70690);
		actionBar.setBackgroundDrawable(cd);

		actionBar.setTitle(getString(R.string.app_name));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// On API 13 and below a custom action bar view is inflated, and its three buttons send
		// their clicks to onClick. The display options then show only the custom view and hide the
		// title and home areas.
		if(Build.VERSION.SDK_INT <=13)
		{
			LayoutInflater inflator = (LayoutInflater)super.getSupportActionBar().getThemedContext().getSystemService(LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(R.layout.my_custom_actionbar, null);

			v.findViewById(R.id.title);
			View tweetter = v.findViewById(R.id.tweetter);
			tweetter.setOnClickListener(this);
			View cancel = v.findViewById(R.id.cancel);
			cancel.setOnClickListener(this);
			View image = v.findViewById(R.id.image);
			image.setOnClickListener(this);
			ActionBar ab = getSupportActionBar();
			ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
			ab.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		}
		
		// The ad starts loading here. onPause, onResume and onDestroy forward the lifecycle to it.
		adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		screenPaint = new Paint();
		PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
		screenPaint.setXfermode(mode);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		displayWidth = dm.widthPixels;

		// The image comes only from the resize screen's static field.
		if(EffectPhotoResizeActivity.resizedBitmap!=null)
		{
			originalBitmap = EffectPhotoResizeActivity.resizedBitmap;
		}

		// With no image the screen shows a message and closes before any listener is created. That
		// is why onDestroy can see filterListener as null.
		if(originalBitmap==null)
		{
			Toast.makeText(this, "Sorry unable to load image try again later", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		if(originalBitmap!=null)
		{
			bitmapWidth = originalBitmap.getWidth();
			bitmapHeight = originalBitmap.getHeight();
		}

		// Fits the longer side to the display width with integer maths. Example at a width of 720:
		// a 1200x800 image gives height 800*720/1200=480 and width 720. An 800x1200 image gives
		// width 800*720/1200=480 and height 720.
		if(bitmapWidth>=bitmapHeight)
		{
			bitmapHeight = (bitmapHeight*screenWidth)/bitmapWidth;
			bitmapWidth = screenWidth;
		}
		else
		{
			bitmapWidth = (bitmapWidth*displayWidth)/bitmapHeight;
			bitmapHeight = displayWidth;
		}

		if(originalBitmap!=null)
		{
			// Scales without bilinear filtering (last argument false). The scaled copy is written
			// back to resizedBitmap, so later readers of that field get the fitted size.
			originalBitmap = Bitmap.createScaledBitmap(originalBitmap, bitmapWidth, bitmapHeight, false);
			EffectPhotoResizeActivity.resizedBitmap = originalBitmap;
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		userImage = (ImageView)findViewById(R.id.user_img);
		userImage.setImageBitmap(originalBitmap);

		int densityDpi = getResources().getDisplayMetrics().densityDpi;

		// Filter gallery. FilterAdapter receives the density and width for sizing its items, and
		// FilterListener receives the image view it will change.
		EffectMyPhotoGallery g = (EffectMyPhotoGallery)findViewById(R.id.filter_gallary);
		g.setAdapter(new FilterAdapter(this,densityDpi,screenWidth));
		filterListener = new FilterListener(getResources(),userImage,this);
		g.setOnItemClickListener(filterListener);

		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)g.getLayoutParams();
		// Shifts the gallery left by half the display width plus a sixth of screenWidth. At 720
		// pixels the left margin becomes -(360+120) = -480. The bokeh galleries below get the same
		// offset.
		mlp.setMargins(-((metrics.widthPixels/2)+(screenWidth/6)), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

		EffectMyPhotoGallery bokehFilterGallery = (EffectMyPhotoGallery)findViewById(R.id.bokeh_filter_gallery);
		bokehFilterGallery.setAdapter(new BokehFilterAdapter(this));
		bokehFilterListener = new BokehFilterListener(this,getResources(),userImage);
		bokehFilterGallery.setOnItemClickListener(bokehFilterListener);

		// g is reused for the shape gallery. This is safe because the first gallery's listener and
		// margin were already set.
		g = (EffectMyPhotoGallery)findViewById(R.id.bokeh_shape_gallery);
		g.setAdapter(new BokehShapeAdapter(this));
		bokehShapeListener = new BokehShapeListener((ImageView)findViewById(R.id.user_img),this,getResources());
		g.setOnItemClickListener(bokehShapeListener);

		mlp = (ViewGroup.MarginLayoutParams)bokehFilterGallery.getLayoutParams();
		mlp.setMargins(-((metrics.widthPixels/2)+(screenWidth/6)), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

		mlp = (ViewGroup.MarginLayoutParams)g.getLayoutParams();
		mlp.setMargins(-((metrics.widthPixels/2)+(screenWidth/6)), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

		// Initial label style: white text of bokehTextSize with a faint dark shadow offset 3
		// pixels right and down.
		TextView tv = (TextView)findViewById(R.id.text_view);
		tv.setTextSize(bokehTextSize);
		tv.setTextColor(Color.WHITE);
		tv.setShadowLayer(0.01f, 3, 3, Color.argb(100, 0, 0, 0));
		TextEffectApplier tea = new TextEffectApplier(tv, originalBitmap);
		tea.apply();

		userLayout = (RelativeLayout)findViewById(R.id.user_layout);

		imageRelative = (RelativeLayout)findViewById(R.id.image_relative);
		textLayout = (RelativeLayout)findViewById(R.id.text_layout);

		// The text editing area is sized to the fitted image and centred, so it covers the image
		// exactly.
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
		relParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		textLayout.setLayoutParams(relParams);

		bokehSizeSeekBar = (SeekBar)findViewById(R.id.bokeh_size_seekbar);
		bokehSizeSeekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		adView.resume();
		// Paired with filterListener.release() in onDestroy.
		filterListener.resume();

	}

	@Override
	protected void onPause()
	{
		// The ad is paused before the activity itself pauses.
		adView.pause();
		super.onPause();
	}

	@Override
	public final ActionBar getSupportActionBar()
	{
		return super.getSupportActionBar();
	}

	@Override
	public View onCreatePanelView(int featureId)
	{

		return super.onCreatePanelView(featureId);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {



		return super.onPreparePanel(featureId, view, menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater mi = new MenuInflater(getApplication());
		mi.inflate(R.menu.filter_action, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = false;
		ImageButton bt1 = (ImageButton)findViewById(R.id.filter);
		ImageButton bt2 = (ImageButton)findViewById(R.id.bokeh_filter);
		ImageButton bt3 = (ImageButton)findViewById(R.id.text);
		ImageButton bt4  = (ImageButton)findViewById(R.id.bokeh_shape);
		switch(item.getItemId())
		{
		case android.R.id.home:
			finish();
			ret = true;
			break;
		// Done: the four tool buttons are reset to their normal backgrounds, the composite is
		// saved and the final screen is opened. finish() removes this screen from the back stack.
		case R.id.action_done:
			bt1.setBackgroundResource(R.drawable.be_effects_normal);
			bt2.setBackgroundResource(R.drawable.be_filters_normal);
			bt3.setBackgroundResource(R.drawable.be_text_normal);
			bt4.setBackgroundResource(R.drawable.be_bokeh_normal);
			saveBitmap(getImageRelativeBitmap());
			Intent intent = new Intent(EffectFilterPhotoActivity.this, EffectFinalPhotoActivity.class);
			startActivity(intent);
			finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu)
	{



		return super.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public void onDestroy()
	{
		// The ad is destroyed before super.onDestroy().
		adView.destroy();
		super.onDestroy();

		// filterListener is null when onCreate returned early because no image was available.
		if(filterListener!=null)
		{
			filterListener.release();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) 
	{
		// The panels and buttons are looked up on every click rather than cached in fields.
		final RelativeLayout filterGalleryRel = (RelativeLayout)findViewById(R.id.filter_gallery_rel);
		final RelativeLayout shutterText = (RelativeLayout)findViewById(R.id.shutter_text);
		final RelativeLayout bokehFilterRel = (RelativeLayout)findViewById(R.id.bokeh_filter_rel);
		final RelativeLayout bokehShapeRel = (RelativeLayout)findViewById(R.id.bokeh_shape_rel);
		final RelativeLayout bokehSeekbarRel = (RelativeLayout)findViewById(R.id.bokeh_shape_seekabr_rel);

		ImageButton bt1 = (ImageButton)findViewById(R.id.filter);
		ImageButton bt2 = (ImageButton)findViewById(R.id.bokeh_filter);
		ImageButton bt3 = (ImageButton)findViewById(R.id.text);
		ImageButton bt4  = (ImageButton)findViewById(R.id.bokeh_shape);

		switch(view.getId())
		{	
		// Done button of the custom action bar. After starting the final screen, control continues
		// into the next case, which also finishes this activity.
		case R.id.tweetter:
			
			bt1.setBackgroundResource(R.drawable.be_effects_normal);
			bt2.setBackgroundResource(R.drawable.be_filters_normal);
			bt3.setBackgroundResource(R.drawable.be_text_normal);
			bt4.setBackgroundResource(R.drawable.be_bokeh_normal);
			saveBitmap(getImageRelativeBitmap());
			Intent intent = new Intent(EffectFilterPhotoActivity.this, EffectFinalPhotoActivity.class);
			startActivity(intent);
			
		case android.R.id.home:
			finish();
		break;

		case R.id.cancel:
			finish();
		break;

		default:
		break;
		}

		// Text sub-tool buttons. Every tool branch below resets them so that at most the chosen
		// one shows its hover image.
		final ImageButton bt1o = (ImageButton)findViewById(R.id.edit);
		final ImageButton bt2o = (ImageButton)findViewById(R.id.font);
		final ImageButton bt3o = (ImageButton)findViewById(R.id.size);
		final ImageButton bt4o  = (ImageButton)findViewById(R.id.color);

		//hides the bokeh size seekbar
		if(view.getId()==R.id.ok_bokeh_shape)
		{
			bokehSeekbarRel.setVisibility(View.GONE);
		}
		//requests an undo of the applied bokeh
		else if(view.getId()==R.id.undo_bokeh_shape)
		{
			// The undo is only flagged here. Without a bokehBitmap, the user is told to apply
			// bokeh first instead.
			if(bokehBitmap!=null)
			{
				bokehUndoRequested = true;
			}
			else
			{
				Toast.makeText(this, "Apply bokeh first", Toast.LENGTH_SHORT).show();
			}
			bokehSize=90;
		}
		//toggles the shape gallery bar and the seekbar for selecting size
		else if(view.getId()==R.id.bokeh_shape)
		{
			// bokehFilterListener.reset() runs before the shape tool takes over. The text editing
			// and text tool panels are hidden so only the image remains visible.
			bokehFilterListener.reset();
			filterActive=false;
			overlayMode = true;
			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);
			shutterText.setVisibility(View.GONE);

			// The walkthrough opens only the first time. The flag is committed before the
			// walkthrough starts, so it is not shown again even if the user leaves it early.
			SharedPreferences prefs = getSharedPreferences("filter", MODE_PRIVATE);
			boolean firsttime = prefs.getBoolean("filterhelp", false);
			if(!firsttime)
			{
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("filterhelp", true);
				editor.commit();
				Intent iHelp = new Intent(EffectFilterPhotoActivity.this,EffectWalkThroughPhotoActivity.class);
				startActivity(iHelp);
				Log.i("check","first time");
			}

			bt1.setBackgroundResource(R.drawable.be_effects_normal);
			bt2.setBackgroundResource(R.drawable.be_filters_normal);
			bt3.setBackgroundResource(R.drawable.be_text_normal);
			bt4.setBackgroundResource(R.drawable.be_bokeh_hover);
			bt1o.setBackgroundResource(R.drawable.be_edit_normal);
			bt2o.setBackgroundResource(R.drawable.be_font_normal);
			bt3o.setBackgroundResource(R.drawable.be_size_normal);
			bt4o.setBackgroundResource(R.drawable.be_color_normal);

			//Relative layout enabling
			filterGalleryRel.setVisibility(View.GONE);
			bokehFilterRel.setVisibility(View.GONE);

			// isShown() is also false when an ancestor is hidden, so in that case the panels are
			// made visible rather than hidden. The size seekbar's visibility always follows the
			// shape panel's.
			if(bokehShapeRel.isShown())
			{
				bokehShapeRel.setVisibility(View.GONE);
				bokehSeekbarRel.setVisibility(View.GONE);
			}
			else
			{
				bokehShapeRel.setVisibility(View.VISIBLE);
				bokehSeekbarRel.setVisibility(View.VISIBLE);
			}
		}
		//toggles the filter bar
		else if(view.getId()==R.id.bokeh_filter)
		{
			filterActive=true;
			overlayMode = true;
			shutterText.setVisibility(View.GONE);
			textLayout.setVisibility(View.GONE);

			userLayout.setVisibility(View.VISIBLE);

			bokehSeekbarRel.setVisibility(View.GONE);

			bt1.setBackgroundResource(R.drawable.be_effects_normal);
			bt2.setBackgroundResource(R.drawable.be_filters_hover);
			bt3.setBackgroundResource(R.drawable.be_text_normal);
			bt4.setBackgroundResource(R.drawable.be_bokeh_normal);
			bt1o.setBackgroundResource(R.drawable.be_edit_normal);
			bt2o.setBackgroundResource(R.drawable.be_font_normal);
			bt3o.setBackgroundResource(R.drawable.be_size_normal);
			bt4o.setBackgroundResource(R.drawable.be_color_normal);

			//Relative layout enabling
			filterGalleryRel.setVisibility(View.GONE);
			bokehShapeRel.setVisibility(View.GONE);

			if(bokehFilterRel.isShown())
			{
				bokehFilterRel.setVisibility(View.GONE);

			}
			else
			{
				bokehFilterRel.setVisibility(View.VISIBLE);
			}
		}
		//removes the last added bokeh from the image
		else if(view.getId()==R.id.undo_bokeh_filter)
		{
			Log.i("check", "child shape"+imageRelative.getChildCount()+"bokeh stack size "+bokehStack.size());
			// Removal is refused when imageRelative holds exactly two children or when the stack
			// is empty. Each successful undo pops one entry and removes that same object from the
			// container.
			if(imageRelative.getChildCount()!=2 && bokehStack.size()>0)
			{
				selectedBokeh = bokehStack.pop();
				imageRelative.removeView(selectedBokeh);				
			}
			else
			{
				Toast.makeText(this, "No more undo", Toast.LENGTH_SHORT).show();
			}
		}
		//toggles the filter gallery
		else if(view.getId()==R.id.filter)
		{
			// Only this branch writes filterTabOpen in this class.
			filterTabOpen=false;

			filterActive=true;
			overlayMode = true;
			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);
			bokehSeekbarRel.setVisibility(View.GONE);

			bt1.setBackgroundResource(R.drawable.be_effects_hover);
			bt2.setBackgroundResource(R.drawable.be_filters_normal);
			bt3.setBackgroundResource(R.drawable.be_text_normal);
			bt4.setBackgroundResource(R.drawable.be_bokeh_normal);
			bt1o.setBackgroundResource(R.drawable.be_edit_normal);
			bt2o.setBackgroundResource(R.drawable.be_font_normal);
			bt3o.setBackgroundResource(R.drawable.be_size_normal);
			bt4o.setBackgroundResource(R.drawable.be_color_normal);

			//Relative layout enabling
			shutterText.setVisibility(View.GONE);
			bokehFilterRel.setVisibility(View.GONE);
			bokehShapeRel.setVisibility(View.GONE);

			if(filterGalleryRel.isShown())
			{
				filterGalleryRel.setVisibility(View.GONE);

			}
			else
			{
				filterGalleryRel.setVisibility(View.VISIBLE);
			}
		}
		//toggles the text layout and hides the user layout while adding and editing the text.
		else if(view.getId()==R.id.text)
		{
			// The text tool turns overlay mode off and resets the bokeh filter listener before
			// toggling the text panels.
			bokehFilterListener.reset();
			overlayMode = false;

			bokehSeekbarRel.setVisibility(View.GONE);

			bt1.setBackgroundResource(R.drawable.be_effects_normal);
			bt2.setBackgroundResource(R.drawable.be_filters_normal);
			bt3.setBackgroundResource(R.drawable.be_text_hover);
			bt4.setBackgroundResource(R.drawable.be_bokeh_normal);

			//Relative layout enabling
			filterGalleryRel.setVisibility(View.GONE);
			bokehFilterRel.setVisibility(View.GONE);
			bokehShapeRel.setVisibility(View.GONE);

			// Hiding restores all four text sub-buttons and the image layout. Showing uses
			// INVISIBLE for userLayout, so it keeps its place in the layout while the editing area
			// is on screen.
			if(shutterText.isShown())
			{
				bt1o.setBackgroundResource(R.drawable.be_edit_normal);
				bt2o.setBackgroundResource(R.drawable.be_font_normal);
				bt3o.setBackgroundResource(R.drawable.be_size_normal);
				bt4o.setBackgroundResource(R.drawable.be_color_normal);
				shutterText.setVisibility(View.GONE);
				textLayout.setVisibility(View.GONE);
				userLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				shutterText.setVisibility(View.VISIBLE);
				textLayout.setVisibility(View.VISIBLE);
				userLayout.setVisibility(View.INVISIBLE);
			}
		}
		//shows the color picker dialog for the text color
		else if(view.getId()==R.id.color)
		{
			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);

			bt1o.setBackgroundResource(R.drawable.be_edit_normal);
			bt2o.setBackgroundResource(R.drawable.be_font_normal);
			bt3o.setBackgroundResource(R.drawable.be_size_normal);
			bt4o.setBackgroundResource(R.drawable.be_color_hover);

			// The picker opens at red, not at the label's current colour. TextColorListener
			// receives the label to recolour.
			TextColorListener mListener =new TextColorListener((TextView)findViewById(R.id.text_view));
			new AmbilWarnaDialog(EffectFilterPhotoActivity.this, Color.RED,mListener).show();
		}
		//toggles a dialog with a seekbar for adjusting the size of the text
		else if(view.getId()==R.id.size)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle("Adjust Text Size");
			SeekBar sb = new SeekBar(this);
			// Progress runs from 0 to 35 and maps to a text size of progress+20, so sizes range
			// from 20 to 55. The default size of 30 starts the bar at 10.
			sb.setMax(35);
			sb.setProgress(bokehTextSize-20);
			sb.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
			{
				@Override
				public final void onStopTrackingTouch(SeekBar seekBar)
				{
				}

				@Override
				public final void onStartTrackingTouch(SeekBar seekBar)
				{
				}

				@Override
				public final void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser) 
				{
					TextView tv = (TextView) findViewById(R.id.text_view);

					// The size is applied on every change, so the label updates while the bar is
					// dragged.
					bokehTextSize = progress+20;
					tv.setTextSize(bokehTextSize);

					tv.invalidate();
				}
			});
			b.setView(sb);
			// This button only closes the dialog, because the size is already applied.
			b.setNegativeButton("Ok", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			b.create();
			b.show();
			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);

			bt1o.setBackgroundResource(R.drawable.be_edit_normal);
			bt2o.setBackgroundResource(R.drawable.be_font_normal);
			bt3o.setBackgroundResource(R.drawable.be_size_hover);
			bt4o.setBackgroundResource(R.drawable.be_color_normal);
		}
		//Displays the font list and changes the font of text
		else if(view.getId()==R.id.font)
		{
			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);

			bt1o.setBackgroundResource(R.drawable.be_edit_normal);
			bt2o.setBackgroundResource(R.drawable.be_font_hover);
			bt3o.setBackgroundResource(R.drawable.be_size_normal);
			bt4o.setBackgroundResource(R.drawable.be_color_normal);

			final TextView tv = (TextView) EffectFilterPhotoActivity.this.findViewById(R.id.text_view);
			// The list position indexes this array directly, so FontAdapter's rows must follow the
			// same order. There are 22 entries, and a higher position would throw.
			final String  fontstypes[] = {"babybloc.ttf","batmfa.ttf","brannbollfet.ttf","calphi.ttf","caviardreams.ttf", "cheri.ttf", "chinrg.ttf", "floralie.ttf", "gisele.ttf" , "goodfoot.ttf", "halohandletter.ttf", "hand_writing_mutlu.ttf", "handsean.ttf", "ihatcs.ttf", "jester.ttf", "josheoriginal.ttf", "korean_calligraphy.ttf", "myluckypenny.ttf", "otttrial.ttf", "simplelife.ttf", "tabitha.ttf", "wildflowers_and_wings.ttf"};
			LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View dialogview = inflate.inflate(R.layout.effect_font_photo_list, null, false);
			ListView listview = (ListView)dialogview.findViewById(R.id.id_list_view);
			listview.setAdapter(new FontAdapter(this));
			listview.setTextFilterEnabled(true);
			listview.setCacheColorHint(0);
			listview.requestFocus(0);
			final Dialog fontdlg = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			fontdlg.setTitle("Select Font");
			fontdlg.setContentView(dialogview);
			fontdlg.setCancelable(true);
			WindowManager.LayoutParams params = fontdlg.getWindow().getAttributes();
			params.gravity = Gravity.TOP | Gravity.LEFT;
			fontdlg.show();
			listview.setOnItemClickListener(new OnItemClickListener() 
			{

				public final void onItemClick(AdapterView<?> parent, View v, int position, long id)
				{
					// Each pick loads the typeface from the app's assets again.
					Typeface typeFace=Typeface.createFromAsset(getAssets(),fontstypes[position]);
					tv.setTypeface(typeFace);
					tv.invalidate();
					fontdlg.dismiss();
				}
			});
		}
		//toggle the text layout.
		else if(view.getId()==R.id.edit)
		{
			bt1o.setBackgroundResource(R.drawable.be_edit_hover);
			bt2o.setBackgroundResource(R.drawable.be_font_normal);
			bt3o.setBackgroundResource(R.drawable.be_size_normal);
			bt4o.setBackgroundResource(R.drawable.be_color_normal);
			// Toggles between the editing area and the image. Unlike the text tool button, this
			// one uses GONE for userLayout, so the layout space is released.
			if(textLayout.isShown())
			{
				userLayout.setVisibility(View.VISIBLE);
				textLayout.setVisibility(View.GONE);
			}
			else
			{
				textLayout.setVisibility(View.VISIBLE);
				userLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
	}

	@Override
	public final boolean supportShouldUpRecreateTask(Intent upIntent)
	{
		return super.supportShouldUpRecreateTask(upIntent);
	}

	/**
	 * Snapshot of the whole image container, including the image, any added overlays and the
	 * label. The returned bitmap belongs to the view's drawing cache, so saveBitmap encodes it
	 * straight away.
	 */
	private Bitmap getImageRelativeBitmap() 
	{
		userImage.invalidate();
		RelativeLayout view = (RelativeLayout)findViewById(R.id.image_relative);
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	private String savedDirPath;

	/**
	 * Compresses to JPEG at quality 100 in memory, then writes the file. The final screen is given
	 * the file only once it is written; when saving fails it is given none.
	 */
	private void saveBitmap(Bitmap resultb1) {
		EffectFinalPhotoActivity.finalImageFile = null;
		try
		{
			// Without mounted external storage nothing is written, and finalImageFile stays null.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				//path of sdcard
				File path = new File(Environment.getExternalStorageDirectory() + File.separator + "Filter Mania");


				if (!path.exists())
				{
					// mkdir creates only the last folder level, directly under the external
					// storage root.
					path.mkdir();
				}

				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// The JPEG is encoded in memory first, so the cached bitmap is read before any
				// file is opened.
				resultb1.compress(CompressFormat.JPEG, 100, bytes);

				savedDirPath = path.toString();

				//file name
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EffectFilterPhotoActivity.this);
				// Running counter in the default preferences. Example: with fno 4 the name is
				// FM4.jpg and 5 is stored. The increment is committed before the write, so a
				// failed write still uses up the number.
				int fno = prefs.getInt("fno", 0);
				String fname = "FM"+fno+".jpg";
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("fno", fno+1);
				editor.commit();


				File f = new File(savedDirPath,fname);
				savedImagePath = f.getAbsolutePath();

				FileOutputStream fos = new FileOutputStream(f);
				try
				{
					fos.write(bytes.toByteArray());
					fos.flush();
				}
				finally
				{
					// The stream is closed even if write or flush throws. The exception then
					// reaches the outer catch.
					fos.close();
				}

				EffectFinalPhotoActivity.finalImageFile = f;

				Toast.makeText(this, "File saved to:"+path, Toast.LENGTH_LONG).show();

				// Asks the media scanner to index the new file so other apps can find it. No MIME
				// type is given, and the completion callback does nothing.
				MediaScannerConnection.scanFile(
						EffectFilterPhotoActivity.this, 
						new String[]{f.getAbsolutePath()},
						null,
						new OnScanCompletedListener() 
						{
							@Override
							public final void onScanCompleted(String path, Uri uri) 
							{

							}
						}
						);
			}
			else
			{
				Toast.makeText(this, "You Dont have SD card!!", Toast.LENGTH_SHORT).show();
			}
		}
		catch(Exception e)
		{
			// Any failure, such as the folder not existing or the file failing to open, only
			// prints the trace and shows a message.
			e.printStackTrace();
			Toast.makeText(this, "Unable to save the picture", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Applies the entered text to the text view and hides the keyboard
	 */
	public void textLayoutClick(View view) 
	{
		// Copies the typed text to the label, switches from the editing area back to the image
		// view, and hides the keyboard using the edit field's window token. It takes a View so it
		// can serve as a click handler.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    
		final EditText et = (EditText) findViewById(R.id.edit_text);
		TextView tv = (TextView) findViewById(R.id.text_view);
		RelativeLayout ul = (RelativeLayout)findViewById(R.id.user_layout);
		ul.setVisibility(View.VISIBLE);
		RelativeLayout tl = (RelativeLayout)findViewById(R.id.text_layout);
		tl.setVisibility(View.GONE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0); 
		// The label is made visible whatever its earlier state, and invalidate() asks for a redraw
		// with the new text.
		tv.setText(et.getText());
		tv.setVisibility(View.VISIBLE);      
		tv.invalidate();
	}

	@Override
	public MenuInflater getMenuInflater() 
	{
		return super.getMenuInflater();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public final void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) 
	{
		super.onCreateSupportNavigateUpTaskStack(builder);
	}

	@Override
	public final boolean onSupportNavigateUp() 
	{
		return super.onSupportNavigateUp();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
	{
		// Clamps small values so the bokeh size never drops below 15. Example: progress 7 gives
		// 15, and progress 40 gives 40. The value is only stored here and takes effect wherever
		// bokehSize is read.
		if(progress<15)
		{
			bokehSize = 15;
		}
		else
		{
			bokehSize = progress;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) 
	{

	}
}
