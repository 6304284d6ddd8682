/*
 * Sets up the shared image loader when the application process starts. Every later image request
 * then uses these defaults by default: in-memory and disk caching, a half-second delay and one
 * placeholder for missing or failed images.
 */
package com.brinetia.wantneed.core.application;

import android.app.Application;

import com.brinetia.wantneed.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class WantNeedApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.showImageForEmptyUri(R.drawable.ic_empty);
        optionsBuilder.showImageOnFail(R.drawable.ic_empty);
        optionsBuilder.delayBeforeLoading(500);
        optionsBuilder.cacheOnDisc(true);

        DisplayImageOptions displayimageOptions = optionsBuilder.build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(getApplicationContext())
                .defaultDisplayImageOptions(displayimageOptions)
                .build();
        // Done in onCreate so the singleton is set up before any screen asks it to display an
        // image.
        ImageLoader.getInstance().init(config);
    }
}
