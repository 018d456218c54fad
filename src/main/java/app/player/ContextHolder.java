/*
 * Mutable box for one MediaBrowser; it starts null, and readers get whatever was last set.
 */
package app.player;

import androidx.media3.session.MediaBrowser;

public final class ContextHolder {
   private MediaBrowser value;

   public final MediaBrowser getValue() {
      return this.value;
   }

   public final void setValue(MediaBrowser value) {
      this.value = value;
   }
}
