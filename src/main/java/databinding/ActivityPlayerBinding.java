/*
 * Holds typed references to the player screen's root layout, fragment container and status-bar
 * fade view, and inflates that layout through the data binding library. Callers use inflate, which
 * goes through inflateWithComponent without a binding component. Subclasses pass the three views
 * to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.hallow.android.ui.StatusBarFadeView;

public abstract class ActivityPlayerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final FragmentContainerView fragmentContainer;
    public final StatusBarFadeView statusBarFade;

    protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, FragmentContainerView fragmentContainer, StatusBarFadeView statusBarFade) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.statusBarFade = statusBarFade;
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        // The default component returned here is discarded, and the call below passes null
        // instead.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    public static ActivityPlayerBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root view to a window or container itself.
        return (ActivityPlayerBinding) ViewDataBinding.inflateInternal(inflater, app.hallow.android.R.layout.activity_player, null, false, bindingComponent);
    }
}
