/*
 * A CheckBox whose XML-inflated constructors pass their attribute set, the
 * R.styleable.base_checkBox array and 0 to UiUtil.setCustomFont right after the superclass is
 * built.
 */
package com.brinetia.wantneed.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.brinetia.wantneed.R;

public class BaseCheckBox extends CheckBox {
    /**
     * Code-only construction has no attribute set, so setCustomFont is skipped here.
     */
    public BaseCheckBox(Context context) {
        super(context);
    }

    public BaseCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdditionalAttributes(context, attrs);
    }

    public BaseCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAdditionalAttributes(context, attrs);
    }

    private void setAdditionalAttributes(Context context, AttributeSet attrs) {
        UiUtil.setCustomFont(this, context, attrs, R.styleable.base_checkBox, 0);
    }
}
