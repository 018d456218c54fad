/*
 * Forwards each click to Handler2 with the index fixed at construction, so one handler can route
 * clicks from several views.
 */
package listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
   final Handler2 handler;
   final int index;

   public ClickListener(Handler2 handler, int index) {
      this.handler = handler;
      this.index = index;
   }

   @Override
   public void onClick(View view) {
      this.handler.onClicked(this.index, view);
   }

   public interface Handler2 {
      void onClicked(int index, View view);
   }
}
