/*
 * Chains several SessionSupportChecker instances, asking each in list order until one reports a
 * nonzero support level, and returns that result unchanged.
 */
package app.camera;

import android.hardware.camera2.params.SessionConfiguration;

import java.util.Iterator;
import java.util.List;

final class CompositeSessionSupport implements SessionSupportChecker {
   /**
    * Raw list; each element is cast to SessionSupportChecker only when check reaches it.
    */
   private final List supports;

   CompositeSessionSupport(List supports) {
      this.supports = supports;
   }

   // Returns the first result with a nonzero support level
   @Override
   public SessionSupportChecker.SupportResult check(SessionConfiguration sessionConfiguration) {
      Iterator iterator = this.supports.iterator();

      SessionSupportChecker.SupportResult result;
      int supportLevel;
      do {
         if (!iterator.hasNext()) {
            // An empty list, or one where every checker returns level 0, yields a result with all
            // three fields zero.
            result = new SessionSupportChecker.SupportResult(0, 0, 0L);
            return result;
         }

         SessionSupportChecker check = (SessionSupportChecker)iterator.next();
         result = check.check(sessionConfiguration);
         supportLevel = result.getSupportLevel();
      } while(supportLevel == 0);

      return result;
   }
}
