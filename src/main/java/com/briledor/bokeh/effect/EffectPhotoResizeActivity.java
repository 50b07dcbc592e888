/*
 * Lets the user frame a picked photo in a square, zoomable view and passes the framed result to
 * the filter screen. onCreate does the setup. It decodes the intent's image Uri at a size scaled
 * from the screen width using decodeSampledBitmap. It turns the image upright with
 * getImageRotation and rotateBitmap, then hands it to a ZoomImageView inside a square container.
 * Saving comes from the options menu or from the custom action bar used on API 13 and below. It
 * renders relative_view with captureView, stores the result in the static resizedBitmap, starts
 * EffectFilterPhotoActivity and finishes. onCreate also loads a banner and picks an interstitial
 * from several ad networks, guided by two boolean preferences.
 */
package com.briledor.bokeh.effect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class EffectPhotoResizeActivity extends ActionBarActivity implements View.OnClickListener {

    static int thumbSize;
    /**
     * Created again on every onCreate and made the only child of resize_View; stays null when the
     * intent carries no Uri.
     */
    ZoomImageView zoomView;
    /**
     * Set only by the two save paths; being static, the captured bitmap outlives this finished
     * activity. The local variable of the same name in onCreate is a separate variable and does
     * not write this field.
     */
    static Bitmap resizedBitmap;
    private EffectMyPhotoApplication app;
    /**
     * Density in dpi; decides whether the decode target is 1.25 or 1.5 times the screen width.
     */
    private int screenDensity;

    private AdView adView;

    private SharedPreferences prefs;

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        return super.getSupportParentActivityIntent();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return super.onPreparePanel(featureId, view, menu);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public final void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {
        super.onCreateSupportNavigateUpTaskStack(builder);
    }

    @Override
    public final boolean supportShouldUpRecreateTask(Intent intent) {
        return super.supportShouldUpRecreateTask(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effect_photo_picresize);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        ActionBar ab = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(0xFF000000 | 70690);
        ab.setBackgroundDrawable(colorDrawable);
        ab.setTitle(getString(R.string.title_activity_resize));
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowHomeEnabled(true);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home and just finishes,
        // without saving.
        ab.setDisplayHomeAsUpEnabled(true);

        // On API 13 and below a custom action bar view is used instead; its three buttons send
        // clicks to onClick.
        if(Build.VERSION.SDK_INT<=13){

            LayoutInflater inflater = (LayoutInflater)getSupportActionBar().getThemedContext().getSystemService

                    (Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.my_custom_actionbar, null);


            v.findViewById(R.id.title);

            v.findViewById(R.id.tweetter).setOnClickListener(this);
            v.findViewById(R.id.cancel).setOnClickListener(this);
            v.findViewById(R.id.image).setOnClickListener(this);

            final ActionBar actionBar = getSupportActionBar();
            // The mask covers custom, title and home, but only SHOW_CUSTOM is set, so the title
            // and home icon are hidden and only the custom view shows.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM |
                    ActionBar.DISPLAY_SHOW_TITLE |
                    ActionBar.DISPLAY_SHOW_HOME);

            actionBar.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        }
        screenDensity = metrics.densityDpi;
        app = (EffectMyPhotoApplication) getApplication();

        // Float arithmetic truncated to int; for a 720-pixel-wide screen this is 1.2 × 980 / 180 =
        // 6.53, giving 6.
        thumbSize = (int) (1.2f * (app.getScreenWidth() + 260) / 180);
        Uri mImageUri = getIntent().getData();
        Log.d("check", "File Uri :" + mImageUri);
        // With no data Uri nothing is decoded, and no zoom view is created or added.
        if (mImageUri != null) {


            zoomView = new ZoomImageView(getApplicationContext());
            // Read from the original Uri before decoding, because the sampled bitmap has no
            // orientation data of its own.
            float rotation = getImageRotation(this,mImageUri);

            Bitmap resizedBitmap = null;
            // The bound is a square: at 320 dpi or more it is width + width/4 (1080 gives 1350),
            // otherwise width + width/2 (480 gives 720).
            if (screenDensity >= 320) {
                resizedBitmap = decodeSampledBitmap(mImageUri,
                        app.getScreenWidth()
                                + app.getScreenWidth() / 4,
                        app.getScreenWidth()
                                + app.getScreenWidth() / 4);
            } else {
                resizedBitmap = decodeSampledBitmap(mImageUri,
                        app.getScreenWidth()
                                + app.getScreenWidth() / 2,
                        app.getScreenWidth()
                                + app.getScreenWidth() / 2);
            }


            // The container becomes a centred square, screen width minus 10dp on each side, with a
            // 5dp top margin; old children are cleared first.
            RelativeLayout rel = (RelativeLayout) findViewById(R.id.resize_View);
            rel.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout
                    .LayoutParams((app.getScreenWidth()-dpToPx(10)), app.getScreenWidth()-dpToPx(10));

            params.topMargin = dpToPx(5);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rel.setLayoutParams(params);
            rel.addView(zoomView);


            // A failed decode leaves the zoom view added but with no image, and init is not
            // called.
            if (resizedBitmap != null) {
                if(rotation!=0) {
                    // The rotated copy becomes the zoom image; in both branches init runs only
                    // after image is assigned.
                    Bitmap bitmapOrg = rotateBitmap(resizedBitmap, (int) rotation);
                    resizedBitmap.recycle();
                    zoomView.image = bitmapOrg;
                    zoomView.init();
                }  else {
                    zoomView.image = resizedBitmap;
                    zoomView.init();
                }
                Log.d("check", "RV W : " + zoomView.image.getWidth() + " H : "
                        + zoomView.image.getHeight());
            }

        }
        Toast.makeText(this,"Use your finger to tap and zoom the image",Toast.LENGTH_SHORT).show();

        // The banner must be found and loaded here, because onResume, onPause and onDestroy call
        // it without a null check.
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The whole interstitial block runs only while this preference reads false; it defaults to
        // false when absent.
        boolean startAppAdShown = prefs.getBoolean("startAppAdShown", false);

        if (!startAppAdShown) {
            MobileCore.init(this, getResources().getString(R.string.dev_hash_id), MobileCore.LOG_TYPE
                    .PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
            AppLovinSdk.initializeSdk(this);

            // "show" flips on every pass. When it was true it is cleared and MobileCore is shown.
            // When false it is set and the fallback chain below runs, so the two paths alternate
            // between launches.
            boolean show = prefs.getBoolean("show", false);
            if (show) {

                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("show", false);
                edit.commit();
                MobileCore.showInterstitial(this, null);


            } else {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("show", true);
                edit.commit();

                // Tries AppLovin first, then the shared AdMob ad. After showing that ad it
                // requests a new one, because InterstitialAdHelper drops an ad once shown.
                // MobileCore is the last resort.
                if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                    AppLovinInterstitialAd.show(this);
                } else {
                    if(InterstitialAdHelper.isLoaded()){
                        InterstitialAdHelper.showInterstitial();
                        InterstitialAdHelper.loadInterstitial(EffectPhotoResizeActivity.this);
                    }else {
                        MobileCore.showInterstitial(this, null);
                    }
                }
            }

            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("startAppAdShown", false);
            edit.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the banner; pause and destroy reach it before the
        // superclass call.
        adView.resume();
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Converts using the current display metrics and truncates; 10dp at density 3.0 gives 30px,
     * and 5dp at density 1.5 gives 7px.
     */
    private int dpToPx(float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
        return (int) px;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return super.getMenuInflater();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * This method takes the Uri as parameter and the required width and height
     * and returns a bitmap rendered in `in-sample-size` manner
     *
     * @param selectedImageUri URI of the image selected
     * @return A bitmap of type {@link Bitmap} in `in-sample-size` manner
     */
    private final Bitmap decodeSampledBitmap(Uri selectedImageUri, int width,
                                             int height) {
        // Returns null when the file is missing (after a toast) or on any other exception, which
        // is logged.
        Bitmap bitmap = null;
        // Two passes: the first only reads the image size, and the second decodes pixels with the
        // chosen sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {

            // A second stream is opened below because the first one has already been read to the
            // end.
            InputStream in = getContentResolver().openInputStream(selectedImageUri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            options.inSampleSize = 1;

            // Sampling uses the shorter side; a 4000×3000 image with a 900 bound gets
            // round(3000/900) = 3, and BitmapFactory may lower this to a power of two. Images
            // within the bound keep 1.
            if (imageHeight > height || imageWidth > width) {
                if (imageWidth > imageHeight) {
                    options.inSampleSize = Math.round((float) imageHeight
                            / (float) height);
                } else {
                    options.inSampleSize = Math.round((float) imageWidth
                            / (float) width);
                }
            }

            // Turning off bounds-only mode makes the second decodeStream return real pixels.
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(selectedImageUri);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();

        } catch (FileNotFoundException exception) {
            Log.e("check", "decodeBitmap: " + exception.toString());
            Toast.makeText(getApplicationContext(), "The file doesnot exist on phone. Please" +
                    " download it and then try", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("check", "decodeBitmap: " + e.toString());
        }

        return bitmap;

    }

    @Override
    public final void onSupportContentChanged() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = new MenuInflater(getApplication());
        inflater.inflate(R.menu.activity_select_pic_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Captures relative_view as it is drawn, zoom and pan included. It moves on only when
            // a bitmap was produced.
            case R.id.action_save:
                RelativeLayout layout = (RelativeLayout)findViewById(R.id.relative_view);

                resizedBitmap = captureView(layout);

                if(resizedBitmap!=null){
                    Intent intent = new Intent(EffectPhotoResizeActivity.this, EffectFilterPhotoActivity.class);
                    startActivity(intent);
                    EffectPhotoResizeActivity.this.finish();
                }
                return true;

            case android.R.id.home:
                this.finish();
                return true;
            // Cancel, like up, closes the screen and discards the framing.
            case R.id.action_cancel:

                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Measures and lays out the view at (0,0), then draws it into a new RGB_565 bitmap. That
     * format has no alpha channel and uses two bytes per pixel. A zero measured width or height
     * makes createBitmap throw.
     */
    private static Bitmap captureView(View v) {
        // Measure the view at whatever size you want
       v.measure(View.MeasureSpec.makeMeasureSpec(
               v.getLayoutParams().width, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(
                        v.getLayoutParams().height, View
                                .MeasureSpec.UNSPECIFIED));

        // Layout the view on the top left corner with measured size
        v.layout(0,0, v.getMeasuredWidth(), v.getMeasuredHeight());

        // Create a bitmap
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.RGB_565);
        // Attach a canvas to it
        Canvas c = new Canvas(b);
        // Render the view on the canvas
        v.draw(c);
        return b;
    }


    /**
     * Returns original unchanged when degrees is 0 or original is null.
     */
    private static Bitmap rotateBitmap(Bitmap original, int degrees) {
        if(degrees!=0 && original!=null){
            Matrix matrix = new Matrix();
            // Rotates about the centre; createBitmap with a matrix sizes the output to the rotated
            // bounds, so 90 or 270 turns 800×600 into 600×800.
            matrix.setRotate(degrees, (float)original.getWidth()/2,
                    (float)original.getHeight()/2);

            try{
                Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(),
                        original.getHeight(),
                        matrix, true);
                // createBitmap may hand back the same instance; in that case it is returned as is
                // and not recycled.
                if(original!=rotatedBitmap){
                    original.recycle();
                    return rotatedBitmap;
                }

            }catch(OutOfMemoryError ex){
                // Out-of-memory is rethrown unchanged to the caller.
                throw ex;
            }

        }
        return original;
    }

    /**
     * For content Uris it reads the MediaStore orientation column, already in degrees. For file
     * Uris it maps the EXIF orientation tag to 90, 180 or 270, with every other value, flips
     * included, giving 0. Any other scheme gives 0.
     */
    private static float getImageRotation(Context mContext, Uri mUri)
    {
        float rotateValue = 0;

        if(mUri.getScheme().equals("content")){
            String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
            Cursor cur = mContext.getContentResolver().query(mUri, orientationColumn, null, null, null);
            // A null or empty cursor leaves the rotation at 0.
            if (cur != null) {
                if (cur.moveToFirst()) {
                    rotateValue = cur.getInt(0);
                }
                cur.close();
            }
        }else if(mUri.getScheme().equals("file")){
            try {
                ExifInterface exifInterface = new ExifInterface(mUri.getPath());
                int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

                // Convert the EXIF orientation flag to degrees
                int rotationInDegrees = rotation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : rotation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : rotation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                rotateValue = rotationInDegrees;
            } catch (IOException e) {
                // An unreadable file is logged and counts as no rotation.
                Log.e("Image", "Error checking exif", e);
            }
        }

        return rotateValue;
    }

    @Override
    public void onClick(View view) {
        // Handles the custom action bar buttons shown on API 13 and below; tweetter repeats the
        // menu's save path.
        switch (view.getId()) {
            case R.id.tweetter:

                RelativeLayout layout = (RelativeLayout)findViewById(R.id.relative_view);

                resizedBitmap = captureView(layout);

                if(resizedBitmap!=null){
                    Intent intent = new Intent(EffectPhotoResizeActivity.this,EffectFilterPhotoActivity.class);
                    startActivity(intent);
                    EffectPhotoResizeActivity.this.finish();
                }
            break;
            case R.id.cancel:
                finish();
            break;
            case android.R.id.home:
                finish();
                break;
            default:
                // Clicks from the custom image button, and any other id, fall through here and do
                // nothing.
                break;
        }
    }
}
