/*
 * Shadows Toast.makeText so a text toast keeps what ShadowToast records and also carries the text
 * view that ToastPresenter builds, as a device gives it up to SDK 29.
 */
package com.solrivo.touchepasmonphone;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Host part: a text toast gets the view a device gives it up to SDK 29. */
@Implements(Toast.class)
public class ToastViewShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        toast.setView(ToastPresenter.getTextToastView(context, text));
        return toast;
    }
}
