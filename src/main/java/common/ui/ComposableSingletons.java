/*
 * Holds one shared composable lambda, built once in the static initializer and returned by the
 * getter. Its body renders nothing and only reports a trace start and end while tracing is on.
 */
package common.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
   public static final ComposableSingletons INSTANCE;
   private static Function2 inlineContentTemplateLambda;

   static {
      INSTANCE = new ComposableSingletons();
      // The same key is passed to traceEventStart in the body, so trace events line up with this
      // lambda instance.
      inlineContentTemplateLambda = ComposableLambdaKt.composableLambdaInstance(-1845148978, false, InlineContentTemplateLambda.INSTANCE);
   }

   public final Function2 getInlineContentTemplateLambda() {
      return inlineContentTemplateLambda;
   }

   // Empty composable content; it only emits trace events.
   static final class InlineContentTemplateLambda implements Function2 {
      public static final InlineContentTemplateLambda INSTANCE = new InlineContentTemplateLambda();

      public final void invoke(Composer composer, int changed) {
         // The low two bits equal to 2 mean no input changed. If the composer is also skipping,
         // the whole group is skipped without running the body.
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
         }
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1845148978, changed, -1,
                  "com.stripe.android.common.ui.ComposableSingletons$InlineContentTemplateBuilderKt.lambda-1.<anonymous> (InlineContentTemplateBuilder.kt:47)");
         }
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      @Override
      public Object invoke(Object composer, Object changed) {
         // Bridges the generic Function2 call by unboxing the change flags and returning Unit.
         invoke((Composer) composer, ((Number) changed).intValue());
         return Unit.INSTANCE;
      }
   }
}
