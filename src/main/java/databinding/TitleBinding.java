/*
 * Holds the close-button image view of a title bar layout. It also keeps protected slots for a
 * title, a no-argument callback and nullable enabled and loading flags.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    protected String title;

    protected kotlin.jvm.functions.Function0<kotlin.Unit> viewModel;

    protected Boolean isEnabled;

    protected Boolean isLoading;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
    }

}
