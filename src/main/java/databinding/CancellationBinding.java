/*
 * Holds typed references to the six views of the fragment_cancellation layout and attaches to a
 * view that is already inflated. The constructor only stores the views it is given. Both static
 * bind overloads end in ViewDataBinding.bind with R.layout.fragment_cancellation and cast the
 * result to this type.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

public abstract class CancellationBinding extends ViewDataBinding {



    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LoadingButton confirmButton;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ConstraintLayout rootLayout;




    /**
     * localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field slots
     * from it; the six views are stored in the order given.
     */
    protected CancellationBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton backButton, TextView titleView, LinearLayout contentLayout, LoadingButton confirmButton
        , TextView subtitleView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
    }

    public static CancellationBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // The one-argument form passes a null binding component to the two-argument overload.
        return bind(view, null);
    }


    public static CancellationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the layout id resolves to a subclass of this type, so the view
        // must come from the fragment_cancellation layout.
        return (CancellationBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_cancellation);
    }

}
