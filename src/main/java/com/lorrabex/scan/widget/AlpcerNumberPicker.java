package com.lorrabex.scan.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * A NumberPicker whose two selection divider lines can be given a drawable and a thickness.
 */
public class AlpcerNumberPicker extends NumberPicker {

    public AlpcerNumberPicker(Context context) {
        super(context);
    }

    public AlpcerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlpcerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The divider drawable, kept by NumberPicker in a private field.
     */
    public void setDividerColor(Drawable drawable) {
        setPrivateField("mSelectionDivider", drawable);
        invalidate();
    }

    /**
     * Thickness of the divider lines in px.
     */
    public void setDividerWidth(int px) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 (API 29) NumberPicker has a public setter for this, so reflection is
            // only needed below that.
            setSelectionDividerHeight(px);
        } else {
            setPrivateField("mSelectionDividerHeight", px);
            invalidate();
        }
    }

    /**
     * If a field name is absent on some platform version, the error is only logged and the picker
     * keeps its default divider.
     */
    private void setPrivateField(String name, Object value) {
        try {
            Field field = NumberPicker.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(this, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
