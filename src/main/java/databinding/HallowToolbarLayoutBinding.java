/*
 * View binding, not data binding, for hallow_toolbar_layout, whose root is a
 * CollapsingToolbarLayout. inflate builds the views and then calls bind, which looks up each
 * required child by id. bind stops at the first child it cannot find and throws, naming that id's
 * resource. On success, the root and eight children are stored in final fields, and getRoot
 * returns the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.hallow.android.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

public final class HallowToolbarLayoutBinding implements RootViewHolder {
    public final ImageButton backButton;

    /**
     * Holds the same root object that getRoot returns, exposed under a public name.
     */
    public final CollapsingToolbarLayout collapsingLayout;

    public final View colorView;

    public final LinearLayout placeholder;

    public final Toolbar toolbar;

    public final MaterialButton toolbarActionButton;

    public final ImageButton toolbarIconButton;

    public final MaterialButton toolbarSecondaryActionButton;

    public final TextView toolbarTitle;

    private final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Private, so instances come only from bind, after every required child has been found.
     */
    private HallowToolbarLayoutBinding(CollapsingToolbarLayout collapsingToolbar,
            ImageButton backButton, CollapsingToolbarLayout collapsingLayout,
            View colorView, LinearLayout placeholder, Toolbar toolbar,
            MaterialButton actionButton, ImageButton iconButton,
            MaterialButton secondaryActionButton, TextView toolbarTitle) {
        this.collapsingToolbar = collapsingToolbar;
        this.backButton = backButton;
        this.collapsingLayout = collapsingLayout;
        this.colorView = colorView;
        this.placeholder = placeholder;
        this.toolbar = toolbar;
        this.toolbarActionButton = actionButton;
        this.toolbarIconButton = iconButton;
        this.toolbarSecondaryActionButton = secondaryActionButton;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public CollapsingToolbarLayout getRoot() {
        return collapsingToolbar;
    }

    /**
     * Inflates with attach set to false so the parent can still supply layout params, then adds
     * the view itself if asked. parent must be non-null when attachToParent is true.
     */
    public static HallowToolbarLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hallow_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HallowToolbarLayoutBinding bind(View rootView) {
        int id;
        // Each lookup assigns id before searching, so when a break leaves the block, id holds the
        // first child that was missing. Example: if placeholder is absent, the message names
        // R.id.placeholder, and the later views are never searched.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // An unchecked cast: a root of any other class throws ClassCastException here, and
            // only after backButton was found.
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView;

            id = R.id.colorView;
            View colorView = ViewBindings.findChildViewById(rootView, id);
            if (colorView == null) {
                break missingId;
            }

            id = R.id.placeholder;
            LinearLayout placeholder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarActionButton;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.toolbarIconButton;
            ImageButton iconButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = R.id.toolbarSecondaryActionButton;
            MaterialButton secondaryActionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryActionButton == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The same root object is passed twice, once as getRoot's value and once as
            // collapsingLayout.
            return new HallowToolbarLayoutBinding((CollapsingToolbarLayout) rootView, backButton,
                    collapsingToolbarLayout, colorView, placeholder, toolbar, actionButton, iconButton, secondaryActionButton, toolbarTitle);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
