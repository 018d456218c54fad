package jj;

import android.graphics.drawable.Drawable;

import coil.target.Target;

/**
 * The onSuccess and onError methods that ResultDispatcherImpl calls are inherited from
 * Target.
 */
public interface DrawableSource extends Target {
    Drawable getDrawable();
}
