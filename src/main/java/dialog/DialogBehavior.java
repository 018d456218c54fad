/*
 * Declares the hooks a dialog variant implements: building its root ViewGroup, finding the
 * DialogLayout in a ViewGroup, applying a color and a pixel corner radius, configuring the Window,
 * attaching to and detaching from an AlertDialogBuilder, and answering dismissal with a boolean.
 */
package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.afollestad.materialdialogs.internal.main.DialogLayout;

public interface DialogBehavior {

  int getAdditionalPadding(boolean isVertical);

  ViewGroup createView(
      Context context,
      Window window,
      LayoutInflater inflater,
      AlertDialogBuilder dialog);

  DialogLayout getDialogLayout(ViewGroup view);

  void applyBackground(DialogLayout view, int colorPrimary, float cornerRadiusPx);

  void attachToDialog(AlertDialogBuilder dialog);

  void setupWindow(
      Context context,
      Window window,
      DialogLayout view,
      Integer gravity);

  void detachFromDialog(AlertDialogBuilder dialog);

  boolean onDismiss();
}
