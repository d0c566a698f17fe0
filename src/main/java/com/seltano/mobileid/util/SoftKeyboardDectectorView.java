package com.seltano.mobileid.util;

import android.content.Context;
import android.view.View;

/**
 * The full-size, invisible view that the login screen lays over its content.
 */
public class SoftKeyboardDectectorView extends View {
    public SoftKeyboardDectectorView(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }
}
