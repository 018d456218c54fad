/*
 * Abstract binding for the dialog_post_prayer layout. It exposes a compose view, two buttons, a
 * progress bar and a carousel, plus a view-model variable that is set through the abstract
 * setViewModel. Callers get an instance through inflate or bind, and both pass through the
 * data-binding library's layout lookup.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import lansavex.LansaVexViewModel;
import app.hallow.android.ui.LansaVexCarousel;

import com.google.android.material.button.MaterialButton;

public abstract class DialogLansaVexBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final ProgressBar progressBar;

    public final LansaVexCarousel prayerCarousel;

    protected LansaVexViewModel mViewModel;

    protected DialogLansaVexBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView, MaterialButton primaryButton, MaterialButton secondaryButton, ProgressBar progressBar, LansaVexCarousel prayerCarousel) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.prayerCarousel = prayerCarousel;
    }

    public abstract void setViewModel(LansaVexViewModel mViewModel);

    /**
     * Despite its name, this binds an already-inflated root rather than inflating one. The default
     * component is fetched but not passed on, so bind receives a null component.
     */
    public static DialogLansaVexBinding inflate(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * The cast fails unless the binding created for dialog_post_prayer is a
     * DialogLansaVexBinding.
     */
    public static DialogLansaVexBinding bind(View root, Object bindingComponent) {
        // Delegates to ViewDataBinding's static bind with the layout id, so root must be the root
        // of a dialog_post_prayer view hierarchy.
        return (DialogLansaVexBinding) bind(bindingComponent, root, R.layout.dialog_post_prayer);
    }
}
