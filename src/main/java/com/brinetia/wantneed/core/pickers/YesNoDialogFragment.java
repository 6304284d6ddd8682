/*
 * Builds a two-button alert dialog from string resource ids for the title, an optional message and
 * the button labels. newInstance stores these ids in the fragment's arguments bundle, and
 * onCreateDialog reads them back, so the texts survive if the fragment is recreated. Button clicks
 * go to callbacks set separately through the two setters. The callbacks live only in fields, not
 * in the bundle, so a fragment recreated by the system starts without them, and its buttons then
 * only close the dialog.
 */
package com.brinetia.wantneed.core.pickers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.brinetia.wantneed.R;

/**
 * A simple generic alert dialog showing the title, detail and answers set in the newInstance method
 */
public class YesNoDialogFragment extends DialogFragment {

    /**
     * Either callback may stay null, because the click listeners check for null before calling it.
     */
    private OnDialogAnswerClickCallback positiveOnClickCallback;
    private OnDialogAnswerClickCallback negativeOnClickCallback;

    /**
     * newInstance and onCreateDialog both use these keys, so a key changed here changes the
     * writing and the reading side together.
     */
    public static final String TITLE_BUNDLE_KEY = "TITLE";
    public static final String DETAIL_BUNDLE_KEY = "DETAIL";
    public static final String POSITIVE_ANSWER_BUNDLE_KEY = "POSITIVE";
    public static final String NEGATIVE_ANSWER_BUNDLE_KEY = "NEGATIVE";

    public static YesNoDialogFragment newInstance(int titleResId, Integer detailResId, int positiveAnswerResId, int negativeAnswerResId) {
        YesNoDialogFragment frag = new YesNoDialogFragment();

        Bundle args = new Bundle();

        args.putInt(TITLE_BUNDLE_KEY, titleResId);
        // The detail key is added only when a message id is given, so onCreateDialog can tell a
        // missing message from an id of 0 by using containsKey.
        if (detailResId != null) {
            args.putInt(DETAIL_BUNDLE_KEY, detailResId);
        }

        args.putInt(POSITIVE_ANSWER_BUNDLE_KEY, positiveAnswerResId);
        args.putInt(NEGATIVE_ANSWER_BUNDLE_KEY, negativeAnswerResId);

        frag.setArguments(args);

        return frag;
    }

    /**
     * Creates the dialog {@inheritDoc}
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        final int titleStringResId = args.getInt(TITLE_BUNDLE_KEY);
        boolean containsDetails = args.containsKey(DETAIL_BUNDLE_KEY);
        // The 0 is only a placeholder, because setMessage is called only when the key exists.
        int detailStringResId = 0;
        if (containsDetails) {
            detailStringResId = args.getInt(DETAIL_BUNDLE_KEY);
        }
        final int positiveAnswerStringResId = args.getInt(POSITIVE_ANSWER_BUNDLE_KEY);
        final int negativeAnswerStringResId = args.getInt(NEGATIVE_ANSWER_BUNDLE_KEY);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.app_dialog_style);
        dialogBuilder.setTitle(titleStringResId);
        if (containsDetails) {
            dialogBuilder.setMessage(detailStringResId);
        }
        dialogBuilder.setIcon(R.drawable.ic_launcher);
        dialogBuilder.setPositiveButton(positiveAnswerStringResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveOnClickCallback != null) {
                    positiveOnClickCallback.onClickCallback(dialog, which);
                }
            }
        });
        dialogBuilder.setNegativeButton(negativeAnswerStringResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (negativeOnClickCallback != null) {
                    negativeOnClickCallback.onClickCallback(dialog, which);
                }
            }
        });

        Dialog yesNoDialog = dialogBuilder.create();
        // Clears the window's default background and leaves the dialog's look to the
        // app_dialog_style theme.
        Window window = yesNoDialog.getWindow();
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(transparent);

        return yesNoDialog;
    }

    public void setPositiveOnClickCallback(OnDialogAnswerClickCallback positiveOnClickCallback) {
        this.positiveOnClickCallback = positiveOnClickCallback;
    }

    public void setNegativeOnClickCallback(OnDialogAnswerClickCallback negativeOnClickCallback) {
        this.negativeOnClickCallback = negativeOnClickCallback;
    }

    /**
     * which is the button constant passed by the platform, so a single callback used for both
     * buttons can still tell which one was pressed.
     */
    public interface OnDialogAnswerClickCallback {
        public void onClickCallback(DialogInterface dialog, int which);
    }
}
