/*
 * Holds the views of the navigation activity layout as final fields, which subclasses fill through
 * the protected constructor. These are a bottom navigation bar, a Compose host, an Apple sign-in
 * button, an included toolbar binding, a fragment container and a status bar fade. The static
 * inflate methods build the binding from R.layout.activity_navigation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.hallow.android.R;
import app.hallow.android.ui.HallowBottomNavigationView;
import app.hallow.android.ui.StatusBarFadeView;

import com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton;

public abstract class ActivityNavigationBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final HallowBottomNavigationView bottomNavigation;
    public final ComposeView composeView;
    public final ConstraintLayout rootLayout;
    public final SignInWithAppleButton appleSignInButton;
    public final CardItemBinding toolbarLayout;
    public final FragmentContainerView fragmentContainer;
    public final StatusBarFadeView statusBarFade;

    public static ActivityNavigationBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The default component fetched above is discarded, and inflation proceeds with a null
        // component.
        return inflate(inflater, null);
    }

    public static ActivityNavigationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root to a view hierarchy itself.
        return (ActivityNavigationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_navigation, null, false, bindingComponent);
    }

    protected ActivityNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HallowBottomNavigationView bottomNavigation
        , ComposeView composeView
        , ConstraintLayout rootLayout
        , SignInWithAppleButton appleSignInButton
        , CardItemBinding toolbar
        , FragmentContainerView fragmentContainer
        , StatusBarFadeView statusBarFade
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.composeView = composeView;
        this.rootLayout = rootLayout;
        this.appleSignInButton = appleSignInButton;
        this.toolbarLayout = toolbar;
        this.fragmentContainer = fragmentContainer;
        this.statusBarFade = statusBarFade;
    }

}
