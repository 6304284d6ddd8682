/*
 * A RadioButton whose XML-inflated constructors pass their attributes, the
 * R.styleable.base_textView array and 0 to UiUtil.setCustomFont after the superclass is built.
 */
package com.brinetia.wantneed.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.brinetia.wantneed.R;

public class BaseRadioButton extends RadioButton {
    /**
     * Code-only construction has no attribute set, so setCustomFont is not called.
     */
    public BaseRadioButton(Context context) {
        super(context);
    }

    public BaseRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdditionalAttributes(context, attrs);
    }

    public BaseRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAdditionalAttributes(context, attrs);
    }

    private void setAdditionalAttributes(Context context, AttributeSet attrs) {
        UiUtil.setCustomFont(this, context, attrs, R.styleable.base_textView, 0);
    }
}
