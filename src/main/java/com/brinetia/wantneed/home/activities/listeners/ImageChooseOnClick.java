package com.brinetia.wantneed.home.activities.listeners;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.brinetia.wantneed.core.constants.AppConstants;

/**
 * Lets the user pick an image through a chooser; the result goes back to the fragment.
 */
public class ImageChooseOnClick implements View.OnClickListener {

    private final Fragment fragment;

    public ImageChooseOnClick(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent picIntent = new Intent();
        picIntent.setAction(Intent.ACTION_GET_CONTENT);
        picIntent.setType("image/*");
        // The chooser lets the user pick the app that supplies the image. Its request code keeps
        // this result apart from the capture's.
        Intent intentPicker = Intent.createChooser(picIntent, "Select an Image");
        fragment.startActivityForResult(intentPicker, AppConstants.INTENT_SUCCESS_CHOOSE_IMAGE);
    }
}
