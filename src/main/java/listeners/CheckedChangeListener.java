/*
 * Forwards a button's checked change to Handler2 along with an index fixed at construction, so one
 * handler can serve many buttons and tell them apart by that index.
 */
package listeners;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   final Handler2 handler;
   final int index;

   public CheckedChangeListener(Handler2 handler, int index) {
      this.handler = handler;
      this.index = index;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.handler.onChecked(this.index, button, isChecked);
   }

   public interface Handler2 {
      void onChecked(int index, CompoundButton button, boolean isChecked);
   }
}
