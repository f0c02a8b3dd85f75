/*
 * Builds each page of a four-page settings pager and keeps the page-0 theme and font check boxes
 * in line with the shared preferences. The page index comes from the arguments, picks the layout
 * in onCreateView, and decides in onActivityCreated which boxes are restored and then given
 * listeners. Theme listeners call applyBackground, which unticks every theme box, stores the
 * "background" number, ticks the matching box and calls applyFont; applyFont stores "font" and
 * ticks a font box chosen from the font and the stored background. Page 2 also offers a cache
 * clear that walks the cache directory through deleteOldFiles.
 */
package app.prirorix.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Date;

public final class PreferencesTabFragment extends ListFragment {
	/**
	 * Page number read from the arguments in onCreate, 0 when none are given; it picks both layout
	 * and wiring.
	 */
	int pageIndex;
	
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shown by ClearCacheClickListener and dismissed when its background walk ends.
     */
    ProgressDialog progressDialog;
    
    /**
     * These boxes and labels, down to biggerFontCheck, are bound only on page 0; applyBackground
     * and applyFont use them, so those two need a page-0 fragment.
     */
    CheckBox greyCheck;
    CheckBox galleryCheck;
    CheckBox firstThemeCheck;
    CheckBox whiteCheck; 
    CheckBox colorCheck;
    CheckBox storiesBackgroundCheck;
    CheckBox blackCheck;
    CheckBox orangeCheck;
    CheckBox blueCheck;
    TextView greyText;
    TextView whiteText;
    TextView colorText;
    TextView galleryText;
    TextView firstThemeText;
    TextView blueText;
    TextView orangeText;
    TextView blackText;
    
    CheckBox whiteFontCheck;
    CheckBox greyFontCheck;
    CheckBox biggerFontCheck;
    
    /**
     * Bound on page 2 only.
     */
    CheckBox hiResCheck;
    Button clearCacheButton;
    
    /**
     * Bound on page 3; this class attaches no listeners to them.
     */
    Button newSceneButton;
    CheckBox enableSceneCheck;

    /**
     * The page number goes in the arguments under "num" for onCreate to read; arguments are kept
     * when the system re-creates the fragment.
     */
    static PreferencesTabFragment newInstance(int num) {
    	PreferencesTabFragment fragment = new PreferencesTabFragment();

        Bundle args = new Bundle();
        args.putInt("num", num);
        fragment.setArguments(args);

        return fragment;
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    pageIndex = getArguments() != null ? getArguments().getInt("num") : 0;
	    // Placeholder while loading, transparent image for empty or failed loads, memory and disc
	    // caching, and RGB_565 bitmaps at two bytes per pixel.
	    displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.download)
		.showImageForEmptyUri(android.R.color.transparent)
		.showImageOnFail(android.R.color.transparent)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
    }
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result;
		// Pages 1 and 3 bind no page-0 views; any other index inflates the page-0 layout but
		// leaves all its fields null.
		switch(pageIndex) {
		case 0:
		    result = inflater.inflate(R.layout.preferences_fragment_1, container, false);
		    greyCheck = (CheckBox) result.findViewById(R.id.checkBoxgrey); 
		    blackCheck = (CheckBox) result.findViewById(R.id.checkBoxfblack);
		    orangeCheck = (CheckBox) result.findViewById(R.id.checkBoxorange);
		    blueCheck = (CheckBox) result.findViewById(R.id.checkBoxblue);
		    galleryCheck = (CheckBox) result.findViewById(R.id.checkBoxgallery);
		    firstThemeCheck = (CheckBox) result.findViewById(R.id.checkBoxfirsttheme);
		    whiteCheck = (CheckBox) result.findViewById(R.id.checkBoxwhite);
		    colorCheck = (CheckBox) result.findViewById(R.id.checkBoxcolor);
		    storiesBackgroundCheck = (CheckBox) result.findViewById(R.id.checkBoxcolorlayout);
		    greyText = (TextView) result.findViewById(R.id.textViewgrey);
		    whiteText = (TextView) result.findViewById(R.id.textViewwhite);
		    colorText = (TextView) result.findViewById(R.id.textViewcolor);
		    galleryText = (TextView) result.findViewById(R.id.textViewgallery);
		    firstThemeText = (TextView) result.findViewById(R.id.textViewfirsttheme);
		    blueText = (TextView) result.findViewById(R.id.textViewblue);
		    orangeText = (TextView) result.findViewById(R.id.textVieworange);
		    blackText = (TextView) result.findViewById(R.id.textViewfblack);
		    whiteFontCheck = (CheckBox) result.findViewById(R.id.checkBoxwhitef);
		    greyFontCheck = (CheckBox) result.findViewById(R.id.checkBoxgreyf);
		    biggerFontCheck = (CheckBox) result.findViewById(R.id.checkBoxbiggerf);
		    break;
		case 1:
		    result = inflater.inflate(R.layout.preferences_fragment_design, container, false);
		    break;		    
		case 2:
		    result = inflater.inflate(R.layout.preferences_fragment_2, container, false);
		    hiResCheck = (CheckBox) result.findViewById(R.id.checkBoxhires);
		    clearCacheButton = (Button) result.findViewById(R.id.clearcache);
		    break;
		case 3:
		    result = inflater.inflate(R.layout.preferences_fragment_3, container, false);	
			newSceneButton = (Button) result.findViewById(R.id.newsc);
			enableSceneCheck = (CheckBox) result.findViewById(R.id.checkBoxenablesc);
		    break;
		default:
		    result = inflater.inflate(R.layout.preferences_fragment_1, container, false);
		    break;
		}
		return result;
	}
	
	@Override
	public final void onListItemClick(ListView list, View v, int position, long id) {
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only pages 0 and 2 get state restored and listeners attached; other pages stay inert
		// here.
		switch(pageIndex) {
		case 0:
			// State is restored before any listener is attached, so setting the boxes here cannot
			// open the gallery picker or a color step. The defaults are background 5 and font 1.
			// The chosen font and stories colour are read first and put back, as applyBackground
			// rewrites them.
			final int font = PreferencesFragment.preferences.getInt("font", 1);
			final int storiesColor = PreferencesFragment.preferences.getInt("bkgcolorstories", -1);
			applyBackground(PreferencesFragment.preferences.getInt("background", 5));
			PreferencesFragment.preferences.edit().putInt("bkgcolorstories", storiesColor).commit();
			applyFont(font);
			greyCheck.setOnCheckedChangeListener(new GreyBackgroundCheckListener(this));
			whiteCheck.setOnCheckedChangeListener(new WhiteBackgroundCheckListener(this));
			colorCheck.setOnCheckedChangeListener(new ColorBackgroundCheckListener(this));
			blackCheck.setOnCheckedChangeListener(new BlackThemeCheckListener(this));
			orangeCheck.setOnCheckedChangeListener(new OrangeThemeCheckListener(this));
			blueCheck.setOnCheckedChangeListener(new BlueThemeCheckListener(this));
			storiesBackgroundCheck.setChecked(PreferencesFragment.preferences.getBoolean("storiesbackground", false));
			storiesBackgroundCheck.setOnCheckedChangeListener(new StoriesBackgroundCheckListener(this));
			galleryCheck.setOnCheckedChangeListener(new GalleryPickCheckListener(this));
			firstThemeCheck.setOnCheckedChangeListener(new SceneCheckListener(this));
			// Tapping a label flips its box, which then runs that box's change listener.
			greyText.setOnClickListener(new GreyToggleClickListener(this));
			whiteText.setOnClickListener(new WhiteToggleClickListener(this));
			colorText.setOnClickListener(new ColorToggleClickListener(this));
			galleryText.setOnClickListener(new GalleryToggleClickListener(this));
			firstThemeText.setOnClickListener(new FirstThemeToggleClickListener(this));
			blueText.setOnClickListener(new BlueToggleClickListener(this));
			orangeText.setOnClickListener(new OrangeToggleClickListener(this));
			blackText.setOnClickListener(new BlackToggleClickListener(this));
			whiteFontCheck.setOnCheckedChangeListener(new LightBackgroundFontCheckListener(this));
			greyFontCheck.setOnCheckedChangeListener(new DarkBackgroundFontCheckListener(this));
			biggerFontCheck.setChecked(PreferencesFragment.preferences.getBoolean("fontbigger", false));
			biggerFontCheck.setOnCheckedChangeListener(new BiggerFontCheckListener(this));
			break;
		case 2:
			// The box is set before its listener is attached, so restoring it does not write the
			// preference back.
			if(PreferencesFragment.preferences.getBoolean("performance", false))
				hiResCheck.setChecked(true);
			else
				hiResCheck.setChecked(false);
			hiResCheck.setOnCheckedChangeListener(new PerformanceCheckListener(this));
			clearCacheButton.setOnClickListener(new ClearCacheClickListener(this));
			break;
		}
		
	}

	/**
	 * For backgrounds 0 to 5 the stories flag is cleared when the stored background was above 6,
	 * and the stories box follows the flag; with its listener attached, unticking it also resets
	 * the stories colour to -1. Example: stored 8, call with 5: flag false, stories box unticked,
	 * white box ticked, font 1, stories colour -1.
	 */
	final void applyBackground(int background) {
		if(background <= 5) {
			if(PreferencesFragment.preferences.getInt("background", 5) > 6)
				PreferencesFragment.preferences.edit().putBoolean("storiesbackground", false).commit();
			storiesBackgroundCheck.setChecked(PreferencesFragment.preferences.getBoolean("storiesbackground", false));
		}
		// Unticking every theme box keeps at most one ticked; the shown theme listeners ignore the
		// false calls this makes.
		greyCheck.setChecked(false);
		galleryCheck.setChecked(false);
		firstThemeCheck.setChecked(false);
		whiteCheck.setChecked(false);
		colorCheck.setChecked(false);
		blackCheck.setChecked(false);
		orangeCheck.setChecked(false);
		blueCheck.setChecked(false);
		// Stored before the switch so the applyFont calls below read the new background.
		PreferencesFragment.preferences.edit().putInt("background", background).commit();
		// Called from a box's own listener, CompoundButton does not notify that box again while
		// notifying, so re-ticking it here does not re-enter the listener.
		switch(background) {
		// Backgrounds 0 and 5 also reset the stories colour to -1; cases 1 and 6 leave font and
		// stories colour alone.
		case 0: greyCheck.setChecked(true); applyFont(0); PreferencesFragment.preferences.edit().putInt("bkgcolorstories", -1).commit(); break;
		case 1: galleryCheck.setChecked(true); break;
		case 2: firstThemeCheck.setChecked(true); applyFont(0); break;
		case 5: whiteCheck.setChecked(true); applyFont(1); PreferencesFragment.preferences.edit().putInt("bkgcolorstories", -1).commit(); break;
		case 6: colorCheck.setChecked(true); break;
		case 7: blackCheck.setChecked(true); applyFont(0); break;
		case 8: orangeCheck.setChecked(true); applyFont(0); break;
		case 9: blueCheck.setChecked(true); applyFont(0); break;
		// Values 3, 4, and anything below 0 or above 9 store the number but tick no theme box.
		default: break;
		}
	}
	
	/**
	 * Unticks both font boxes, stores the font, then ticks one from the font and the stored
	 * background (default -1). Font 0 ticks greyFontCheck unless background is 5; font 1 ticks it
	 * only for background 0; otherwise whiteFontCheck is ticked. Example: font 0 with background 7
	 * ticks grey, font 0 with background 5 ticks white. Any other font number leaves both
	 * unticked.
	 */
	final void applyFont(int font) {
		whiteFontCheck.setChecked(false);
		greyFontCheck.setChecked(false);
		PreferencesFragment.preferences.edit().putInt("font", font).commit();
		switch(font) {
		case 0: if(PreferencesFragment.preferences.getInt("background", -1) != 5) {
			greyFontCheck.setChecked(true);
			return;
				}
			break;
		case 1: if(PreferencesFragment.preferences.getInt("background", -1) == 0) {
			greyFontCheck.setChecked(true);
			return;
				}
			break;
        default: return;
		}
		whiteFontCheck.setChecked(true);
	}
	
	@Override
    public final void onActivityResult(int requestCode, int resultCode,
      Intent imageReturnedIntent) {
     // Request 2 comes from GalleryPickCheckListener; other results change nothing, so a cancelled
     // pick leaves background 1 and any earlier address stored.
     switch(requestCode) { 
     case 2: 
         if(resultCode == Activity.RESULT_OK){  
             // A null address skips the write and keeps the earlier one.
             Uri selectedImage = imageReturnedIntent.getData();
             if(selectedImage != null)
             try {
            	 PreferencesFragment.preferences.edit().putString("backgrounduri", selectedImage.toString()).commit();
             } catch(Exception e) {
             }
         }
    	 break;
     }
	}
	
	/**
	 * Deletes entries under cacheDir last modified before now minus days, recursing into folders,
	 * and returns how many deletions succeeded; a null dir or plain file returns 0.
	 */
	final int deleteOldFiles(final File cacheDir, int days) {
        int filesDeleted = 0;
        if (cacheDir != null && cacheDir.isDirectory()) {
            try {
                for (File item : cacheDir.listFiles()) {
                    // Children go first, so an emptied folder can be deleted below and counts as
                    // one more.
                    if (item.isDirectory()) {
                        filesDeleted += deleteOldFiles(item, days);
                    }
                    // 24L keeps the cutoff in long arithmetic; days 0 puts it at now, days 7 at
                    // 604,800,000 ms earlier.
                    if (item.lastModified() < (new Date().getTime() - days * 24L * 3600 * 1000)) {
                        if (item.delete()) {
                            filesDeleted++;
                        }
                    }
                }
            } catch (Exception e) {
                // An exception ends only this folder's loop, and the count so far is still
                // returned; nested calls catch their own.
                Log.e("TAG", String.format("Failed to clean the cache, error %s", e.getMessage()));
            }
        }
        return filesDeleted;
    }
}
