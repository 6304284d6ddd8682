/*
 * An EditText whose XML-inflated constructors pass their attributes, the R.styleable.base_editText
 * array and 0 to UiUtil.setCustomFont after the superclass is built.
 */
package com.brinetia.wantneed.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brinetia.wantneed.R;

public class BaseEditText extends EditText {

    /**
     * Construction Context, assigned in every constructor because the field is final.
     */
    private final Context context;

    public BaseEditText(Context context) {
        // Without an attribute set, the setCustomFont call is skipped here.
        super(context);
        this.context = context;
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setAdditionalAttributes(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setAdditionalAttributes(context, attrs);
    }

    private void setAdditionalAttributes(Context context, AttributeSet attrs) {
        UiUtil.setCustomFont(this, context, attrs, R.styleable.base_editText, 0);
    }
}
