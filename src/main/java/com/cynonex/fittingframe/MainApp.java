/*
 * Sets up process-wide state when the application starts: ACRA crash reporting, a launch-state
 * helper, a cache directory and the global Universal Image Loader configuration. Other classes
 * read the static fields launchState, cacheDirectory and instance. Android runs this before any
 * activity is created, so those fields are set by the time an activity uses them.
 */
package com.cynonex.fittingframe;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.cynonex.comm.FrameDatabaseHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.acra.ACRA;

public class MainApp extends Application{
    public  static FrameDatabaseHelper  launchState;
    public  static  File cacheDirectory;
    public  static  Context instance;
	@Override
	public void onCreate() {
        // ACRA is initialised before anything else so that failures in the rest of this method can
        // be reported.
        ACRA.init(this);
		super.onCreate();
        instance=this;
        launchState=new FrameDatabaseHelper(this);
        // The same directory serves as the image loader's disc cache and as the place where
        // PhotoEditActivity writes its rendered PNGs.
        cacheDirectory= StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                "fittingframe/Cache");
        DisplayImageOptions options =  new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc().build();
		// Five loader threads run just below normal priority. Decoded images are capped at 800x800
		// in memory and on disc, and disc copies are re-encoded as JPEG at quality 75. The memory
		// cache is limited to 2 * 1024 * 1024 = 2,097,152 bytes, while the disc cache has no size
		// limit and names its files by hash code.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
        .threadPoolSize(5)
        .defaultDisplayImageOptions(options)
        .threadPriority(Thread.NORM_PRIORITY - 1)
        .memoryCacheExtraOptions(800,800).discCacheExtraOptions(800, 800,  Bitmap.CompressFormat.JPEG, 75)
        .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) // 2 Mb
        .discCache(new UnlimitedDiscCache(cacheDirectory))
        .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
        .build();

		// This must run before any ImageLoader load or display call; the activities reach the
		// loader through getInstance().
		ImageLoader.getInstance().init(config);
	}
}
