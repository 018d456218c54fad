/*
 * Stores three views of a layout built around a loading button, together with a nullable
 * no-argument Kotlin callback named viewModel.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.ui.LoadingButton;

public abstract class LoadingButtonBinding7 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LoadingButton actionButton;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headlineText;
    @Nullable
    protected kotlin.jvm.functions.Function0<kotlin.Unit> viewModel;
    /**
     * Footer text comes first and headline text last in the parameters, unlike the field order, so
     * callers must pass views in this order.
     */
    protected LoadingButtonBinding7(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView footerText
        , @NonNull LoadingButton actionButton
        , @NonNull TextView headlineText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.footerText = footerText;
        this.actionButton = actionButton;
        this.headlineText = headlineText;
    }
}
