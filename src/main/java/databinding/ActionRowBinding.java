/*
 * Holds the five views of an action row, a primary button, a close button and three text views,
 * along with five bindable values: three strings and two callbacks. The protected fields have no
 * setters or getters in this class, so they are assigned elsewhere.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.google.android.material.button.MaterialButton;

public abstract class ActionRowBinding extends ViewDataBinding {

    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String description;
    @Bindable
    protected Function0<Unit> onPrimaryClick;
    @Bindable
    protected Function0<Unit> onSecondaryClick;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView descriptionView;

    /**
     * The caller passes views already found in the inflated layout. The base constructor receives
     * the binding component, the root view and the count of observed local fields. Each view field
     * is final, so it keeps the same view for the life of the binding.
     */
    protected ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton primaryButton
        , ImageButton closeButton
        , TextView titleView
        , TextView subtitleView
        , TextView descriptionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }

}
