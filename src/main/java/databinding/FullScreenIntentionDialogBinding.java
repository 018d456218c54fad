/*
 * Abstract binding for a full-screen intention dialog. It keeps references to two layouts, the
 * close and next buttons, and the title and message texts, and declares a bindable close callback,
 * an intention callback and an Intention for a concrete subclass to set through the abstract
 * setters. The static inflate and bind methods go through ViewDataBinding's bind with the
 * dialog_full_screen_intention layout id, which yields the concrete binding for an existing view.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.Intention;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class FullScreenIntentionDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout intentionLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MaterialButton nextButton;
    @NonNull
    public final TextView messageText;
    @Bindable
    protected Function1 onCloseClicked;
    @Bindable
    protected Function0<Unit> onIntentionClicked;
    @Bindable
    protected Intention intention;

    protected FullScreenIntentionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout intentionLayout
        , ImageButton closeButton
        , LinearLayout optionsLayout
        , TextView titleText
        , MaterialButton nextButton
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.intentionLayout = intentionLayout;
        this.closeButton = closeButton;
        this.optionsLayout = optionsLayout;
        this.titleText = titleText;
        this.nextButton = nextButton;
        this.messageText = messageText;
    }

    public abstract void setOnCloseClicked(@Nullable Function1 onCloseClicked);
    public abstract void setOnIntentionClicked(@Nullable Function0<Unit> onIntentionClicked);
    public abstract void setIntention(@Nullable Intention intention);
    @NonNull
    public static FullScreenIntentionDialogBinding inflate(@NonNull View view) {
        // The returned component is discarded. inflate only delegates to bind with a null
        // component, so it binds the given view rather than inflating a new one.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @NonNull
    public static FullScreenIntentionDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the concrete binding. The view must be the root of
        // dialog_full_screen_intention for the cast to hold.
        return (FullScreenIntentionDialogBinding)bind(component, view, R.layout.dialog_full_screen_intention);
    }
}
