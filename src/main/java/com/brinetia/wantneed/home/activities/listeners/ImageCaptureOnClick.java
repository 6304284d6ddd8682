/*
 * Starts a camera app and has it save the photo under a file name from AppConstants in the shared
 * public pictures folder. The result goes to the given fragment's onActivityResult. If the folder
 * can't be found, or no camera app exists, a long toast is shown instead.
 */
package com.brinetia.wantneed.home.activities.listeners;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.brinetia.wantneed.core.constants.AppConstants;

import java.io.File;

public class ImageCaptureOnClick implements View.OnClickListener {

    private final Fragment fragment;

    public ImageCaptureOnClick(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        File sharedFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (sharedFolder == null) {
            Toast.makeText(fragment.getActivity(),
                    "Unable to shared folder",
                    Toast.LENGTH_LONG).show();
        } else {
            // The path is built by plain concatenation; for example, a folder of /storage/Pictures
            // and a name of x.jpg give /storage/Pictures/x.jpg.
            String imageFileName = sharedFolder.getPath() + "/" + AppConstants.INITIAL_CAPTURE_IMAGE_FILENAME;
            File imageFile = new File(imageFileName);
            Uri imageUri = Uri.fromFile(imageFile);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT tells the camera app to write the full image to this file URI rather
            // than return only a thumbnail in the result intent.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            try {
                // The fragment's onActivityResult gets INTENT_SUCCESS_CAPTURE. It must stay
                // different from the INTENT_SUCCESS_CHOOSE_IMAGE used by ImageChooseOnClick.
                fragment.startActivityForResult(captureIntent, AppConstants.INTENT_SUCCESS_CAPTURE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(fragment.getActivity(),
                        "Sorry, you have no app that can take a picture.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
