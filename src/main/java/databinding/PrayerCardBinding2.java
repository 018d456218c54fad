/*
 * Abstract binding base for a selectable prayer card. It holds the card view and the bound
 * variables (a prayer, a selection flag and a one-argument Kotlin function named viewModel) for a
 * subclass to apply.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Prayer;

import kotlin.jvm.functions.Function1;

import com.google.android.material.card.MaterialCardView;

public abstract class PrayerCardBinding2 extends ViewDataBinding {

    protected Function1 viewModel;
    protected Prayer prayer;
    protected Boolean isSelected;

    public final MaterialCardView card;
    protected PrayerCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
    }
}
