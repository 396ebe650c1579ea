package com.veltemex.school.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.veltemex.school.R;

public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void internalInit(Context context, AttributeSet attrs) {
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // Reads only the customFont attribute; the attribute it yields is a string, not an
            // int.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.font, defStyleAttr, 0);
            String styleClass = array.getString(R.styleable.font_customFont);
            array.recycle();
            // Map the style index to a font asset; any other value is used as the asset path itself
            switch (styleClass.matches("\\d+") ? Integer.parseInt(styleClass) : -1) {
                case 0:
                    styleClass = "fonts/Roboto-Black.ttf";
                    break;

                case 1:
                    styleClass = "fonts/Roboto-Bold.ttf";
                    break;
            }

            // Cached by path, so repeated views share one Typeface.
            Typeface customFont = FontManager.getInstance(getContext()).loadFont(styleClass);
            setTypeface(customFont);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
