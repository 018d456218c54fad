/*
 * Holds typed references to the views of radio_station_toolbar_layout, whose root is a
 * CollapsingToolbarLayout. inflate builds the view tree without attaching it, adds it to the
 * parent only on request, then calls bind. bind looks up each required child by id in a fixed
 * order and stops at the first one that is missing. That failure throws a NullPointerException
 * naming the missing resource. getRoot and collapsingLayout return the same root view.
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

import com.google.android.material.appbar.CollapsingToolbarLayout;

import viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

public final class RadioStationToolbarBinding implements RootViewHolder {
  /**
   * This is the same instance as collapsingLayout, because bind passes rootView for both.
   */
  @NonNull
  private final CollapsingToolbarLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Toolbar imageToolbar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ConstraintLayout toolbarRoot;

  @NonNull
  public final TextView toolbarTitle;

  private RadioStationToolbarBinding(@NonNull CollapsingToolbarLayout rootLayout,
      @NonNull ImageButton backButton, @NonNull Toolbar imageToolbar,
      @NonNull AppCompatImageView imageView, @NonNull ImageButton shareButton,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull ConstraintLayout toolbarRoot,
      @NonNull TextView toolbarTitle) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.imageToolbar = imageToolbar;
    this.imageView = imageView;
    this.shareButton = shareButton;
    this.collapsingLayout = collapsingLayout;
    this.toolbarRoot = toolbarRoot;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RadioStationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while returning the
    // inflated root; with attachToParent true and a null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.radio_station_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioStationToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break reaches the throw with the id that
    // failed.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.image_toolbar;
      Toolbar imageToolbar = ViewBindings.findChildViewById(rootView, R.id.image_toolbar);
      if (imageToolbar == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
      if (shareButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails with ClassCastException
      // instead of the missing-id error.
      CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) rootView;

      id = R.id.toolbarRoot;
      ConstraintLayout toolbarRoot = ViewBindings.findChildViewById(rootView, R.id.toolbarRoot);
      if (toolbarRoot == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new RadioStationToolbarBinding((CollapsingToolbarLayout) rootView, backButton,
          imageToolbar, imageView, shareButton, collapsingLayout, toolbarRoot, toolbarTitle);
    }
    // getResourceName returns the package:type/entry form, for example pkg:id/shareButton when the
    // share button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
