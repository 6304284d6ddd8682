/*
 * Shows an image file in an ImageView. The background step only records the path; the UI-thread
 * step hands a file URI to the shared Universal Image Loader with a stub placeholder, a one-second
 * delay and no caching.
 */
package com.brinetia.wantneed.home.tasks;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.brinetia.wantneed.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;

/**
 * Load the items photo.
 */
public class LoadImageFromCameraTask extends AsyncTask<String, Void, Boolean> {

	private final WeakReference<ImageView> imageViewReference;
	
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
	 * the path is set before it is read.
	 */
	private String imageFilename;
	
	public LoadImageFromCameraTask(WeakReference<ImageView> imageViewWeakReference) {
		this.imageViewReference = imageViewWeakReference;
	}
	
	@Override
	protected Boolean doInBackground(String... parameters) {
		String sourceFilename = parameters[0];
		imageFilename = sourceFilename;
		
		return Boolean.TRUE;
	}

	@Override
	protected void onPostExecute(Boolean hasNoErrors) {
		super.onPostExecute(hasNoErrors);
		ImageView imageView = imageViewReference.get();
		// The screen is gone when its view has been collected, so there is nothing to show.
		if (imageView == null) {
			return;
		}
		if (hasNoErrors !=null && hasNoErrors) {
			// The view's tag carries the displayed path; the else branch clears it along with the
			// image.
			imageView.setTag(imageFilename);
			DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
			optionsBuilder.showImageOnLoading(R.drawable.ic_stub);
			optionsBuilder.delayBeforeLoading(1000);
			// With both caches off, the file is decoded from disk on every display.
			optionsBuilder.cacheOnDisc(false);
			optionsBuilder.cacheInMemory(false);
			DisplayImageOptions displayimageOptions = optionsBuilder.build();
			ImageLoader imageLoader = ImageLoader.getInstance();
			String validPath = "file:///" + imageFilename;
			imageLoader.displayImage(validPath, imageView, displayimageOptions);
		} else {
			imageView.setImageBitmap(null);
			imageView.setTag(null);
		}
	}
}
