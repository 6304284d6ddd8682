package com.brinetia.wantneed.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Helpers shared by the Base* widgets.
 */
public final class UiUtil {

    private static final String TAG = UiUtil.class.getName();

    private UiUtil() {
    }

    /**
     * Reads the font attribute at index of the styleable; when it names a file in the app's
     * assets, the view shows its text in that typeface. Views that show no text are left alone.
     */
    public static void setCustomFont(View view, Context context, AttributeSet attrs, int[] styleable, int index) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
        String fontAsset = typedArray.getString(index);
        typedArray.recycle();

        if (fontAsset != null && view instanceof TextView) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAsset);
                ((TextView) view).setTypeface(typeface);
            } catch (RuntimeException e) {
                Log.w(TAG, "Font asset not found: " + fontAsset, e);
            }
        }
    }
}
