/*
 * Opens the user's mail app with a send intent that carries one fixed recipient address and a
 * fixed subject. When no installed app can handle that intent, it shows a long toast instead.
 */
package com.brinetia.wantneed.home.activities.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * This is just a overall high-level context to email us with questions, concerns and such.
 */
public class GeneralEmailOnClickListener implements View.OnClickListener {

    private final Activity activity;

    public GeneralEmailOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent sendEmailIntent = new Intent(Intent.ACTION_SEND);
        sendEmailIntent.setType("plain/text");
        sendEmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                "info@studio.example"
        });
        sendEmailIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Studio - Inquiry - Android");
        // startActivity throws ActivityNotFoundException when nothing matches the intent; catching
        // it keeps the tap from crashing the app.
        try {
            activity.startActivity(sendEmailIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity,
                    "Sorry. You have no app to send an email.",
                    Toast.LENGTH_LONG).show();
        }
    }
}
