package jj;

import android.graphics.drawable.Drawable;

import hj.ResultCallback;

/**
 * The onSuccess and onError methods that ResultDispatcherImpl calls are inherited from
 * ResultCallback.
 */
public interface DrawableSource extends ResultCallback {
    Drawable getDrawable();
}
