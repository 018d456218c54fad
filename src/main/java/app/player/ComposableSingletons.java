/*
 * Keeps one shared composable lambda with an empty body, built once when the class loads and
 * handed out by getAudioPlayerLambda, so callers reuse it instead of allocating a new one per
 * composition.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class ComposableSingletons {
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   /**
    * The false flag leaves the lambda untracked; its key must match the one passed to
    * traceEventStart so the trace events pair up.
    */
   private static Function2 audioPlayerLambda = ComposableLambdaKt.composableLambdaInstance(1122998640, false, (Function2) (composer, changed) -> emptyContent((Composer) composer, (Integer) changed));

   // Empty composable body; it only emits trace markers while composition tracing is on.
   private static final Unit emptyContent(Composer $composer, int $changed) {
      // When the low two bits equal 2 the inputs are unchanged, so the group is skipped.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1122998640, $changed, -1, "app.hallow.android.scenes.player.ComposableSingletons$AudioPlayerFragmentKt.lambda$1122998640.<anonymous> (AudioPlayerFragment.kt:463)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public final Function2 getAudioPlayerLambda() {
      return audioPlayerLambda;
   }
}
