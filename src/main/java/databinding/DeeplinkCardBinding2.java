/*
 * Abstract binding base that pairs a prayer tile view with deeplink card data and a one-argument
 * click handler, which concrete subclasses set and apply.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.DeeplinkCardData;
import app.hallow.android.ui.TilePrayerItemView;

public abstract class DeeplinkCardBinding2 extends ViewDataBinding {

    public final TilePrayerItemView prayerItemView;

    protected DeeplinkCardData deeplinkData;

    /**
     * Raw Function1, so neither its argument type nor its return type is checked here.
     */
    protected kotlin.jvm.functions.Function1 onClickHandler;

    protected DeeplinkCardBinding2(Object bindingComponent, View view, int localFieldCount, TilePrayerItemView prayerItemView) {
        super(bindingComponent, view, localFieldCount);
        this.prayerItemView = prayerItemView;
    }
}
