/*
 * View binding for a layout whose root is a LinearLayout holding one SwitchMaterial. bind looks
 * the switch up by id under the given root and wraps both views, and getRoot returns the stored
 * layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.hallow.android.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

public final class BluetoothSwitchBinding implements RootViewHolder {
  @NonNull
  private final LinearLayout mLayout;

  @NonNull
  public final SwitchMaterial bluetoothSwitch;

  private BluetoothSwitchBinding(@NonNull LinearLayout layout,
      @NonNull SwitchMaterial bluetoothSwitch) {
    this.mLayout = layout;
    this.bluetoothSwitch = bluetoothSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mLayout;
  }

  @NonNull
  public static BluetoothSwitchBinding bind(@NonNull View rootView) {
    final SwitchMaterial bluetoothSwitch = ViewBindings.findChildViewById(rootView, R.id.bluetooth_switch);
    // A missing switch fails at once, with the id's resource name in the message, instead of
    // producing a binding with a null field.
    if (bluetoothSwitch == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.bluetooth_switch);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so a view that is not a LinearLayout throws
    // ClassCastException.
    return new BluetoothSwitchBinding((LinearLayout) rootView, bluetoothSwitch);
  }
}
