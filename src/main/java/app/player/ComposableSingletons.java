package app.player;

import c3.o_2;
import c3.y_2;

import c70.p_2;

import app.compose.h_2;

import n60.o0_2;

public final class ComposableSingletons {
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   /**
    * The key 1122998640 is the same one passed to the trace call below, so the two must change
    * together.
    */
   private static p_2 audioPlayerLambda = h_2.c(1122998640, false, (p_2) (composer, changed) -> emptyContent((o_2) composer, (Integer) changed));

   // Empty composable body; it only emits trace markers while composition tracing is on.
   private static final o0_2 emptyContent(o_2 $composer, int $changed) {
      if ($composer.r(($changed & 3) != 2, $changed & 1)) {
         if (y_2.L()) {
            y_2.U(1122998640, $changed, -1, "app.hallow.android.scenes.player.ComposableSingletons$AudioPlayerFragmentKt.lambda$1122998640.<anonymous> (AudioPlayerFragment.kt:463)");
         }

         if (y_2.L()) {
            // This call is guarded by the same check as the trace call above, so the two stay
            // paired.
            y_2.T();
         }
      } else {
         $composer.M();
      }

      return o0_2.a;
   }

   /**
    * Returns the same stored lambda on every call.
    */
   public final p_2 getAudioPlayerLambda() {
      return audioPlayerLambda;
   }
}
