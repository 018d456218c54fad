/*
 * Holds direct references to the views of the image toolbar layout, whose root is a
 * CollapsingToolbarLayout. inflate creates the view hierarchy and hands it to bind, which looks up
 * each required child by ID and either builds the holder or throws, naming the first view it could
 * not find. The root is returned by getRoot and is also stored as collapsingToolbar, so both refer
 * to the same view instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;

import viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ImageToolbarLayoutBinding implements RootViewHolder {
    /**
     * Root of the inflated hierarchy; it is the same object as collapsingToolbar because bind
     * casts rootView for both.
     */
    @NonNull
    private final CollapsingToolbarLayout root;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final Toolbar imageToolbar;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ConstraintLayout toolbarRoot;
    @NonNull
    public final TextView toolbarTitle;

    @Override
    @NonNull
    public CollapsingToolbarLayout getRoot() {
        return this.root;
    }

    /**
     * Only reached from bind after every lookup has succeeded, so each final field is non-null for
     * the holder's whole lifetime.
     */
    private ImageToolbarLayoutBinding(@NonNull CollapsingToolbarLayout rootView, @NonNull ImageButton backButton2, @NonNull ImageButton closeButton2, @NonNull CollapsingToolbarLayout collapsingToolbar2, @NonNull Toolbar imageToolbar2, @NonNull AppCompatImageView imageView2, @NonNull LottieAnimationView lottieView2, @NonNull ConstraintLayout toolbarRoot2, @NonNull TextView toolbarTitle2) {
        this.root = rootView;
        this.backButton = backButton2;
        this.closeButton = closeButton2;
        this.collapsingToolbar = collapsingToolbar2;
        this.imageToolbar = imageToolbar2;
        this.imageView = imageView2;
        this.lottieView = lottieView2;
        this.toolbarRoot = toolbarRoot2;
        this.toolbarTitle = toolbarTitle2;
    }

    @NonNull
    public static ImageToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated root itself rather than the
        // parent, which bind needs; parent is still passed so its layout params apply. Attaching
        // is then done by hand.
        View root2 = inflater.inflate(R.layout.image_toolbar_layout, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static ImageToolbarLayoutBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so when a lookup returns null the
        // exception at the end reports exactly that view. Example: if backButton is found but
        // closeButton is not, id is R.id.closeButton when control falls through.
        int id = R.id.backButton;
        ImageButton backButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton2 != null) {
            id = R.id.closeButton;
            ImageButton closeButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton2 != null) {
                // The root itself is the collapsing toolbar, so no child lookup is done and it can
                // never be reported missing; a root of any other type fails here with
                // ClassCastException.
                CollapsingToolbarLayout collapsingToolbar2 = (CollapsingToolbarLayout) rootView;
                id = R.id.image_toolbar;
                Toolbar imageToolbar2 = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.image_toolbar);
                if (imageToolbar2 != null) {
                    id = R.id.imageView;
                    AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
                    if (imageView2 != null) {
                        id = R.id.lottieView;
                        LottieAnimationView lottieView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottieView);
                        if (lottieView2 != null) {
                            id = R.id.toolbarRoot;
                            ConstraintLayout toolbarRoot2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbarRoot);
                            if (toolbarRoot2 != null) {
                                id = R.id.toolbarTitle;
                                TextView toolbarTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
                                if (toolbarTitle2 != null) {
                                    return new ImageToolbarLayoutBinding((CollapsingToolbarLayout) rootView, backButton2, closeButton2, collapsingToolbar2, imageToolbar2, imageView2, lottieView2, toolbarRoot2, toolbarTitle2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
