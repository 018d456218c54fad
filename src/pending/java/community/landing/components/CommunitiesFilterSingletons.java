/*
 * Holds three composable lambdas that are built once, when the class loads, so every caller
 * receives the same instances. iconContent and labelContent each draw one tinted icon inside a
 * sized, themed background; they differ only in which drawable ColorTokens supplies. emptyContent
 * emits nothing beyond its trace events. The getters just return the stored lambdas.
 */
package community.landing.components;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import components.ColorTokens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import theme.AppTheme;

import androidx.compose.ui.unit.DpKt;

import androidx.compose.material3.IconKt;

public final class CommunitiesFilterSingletons {
   public static final CommunitiesFilterSingletons INSTANCE = new CommunitiesFilterSingletons();
   // Composable lambda instances, keyed by their group keys
   private static Function2 iconLambda = ComposableLambdaKt.composableLambdaInstance(-1373497899, false, (Function2) (composer, changed) -> iconContent((Composer) composer, (Integer) changed));
   /**
    * Each key passed to composableLambdaInstance is the same key its body passes to
    * traceEventStart, which ties the trace event to that lambda's group.
    */
   private static Function2 labelLambda = ComposableLambdaKt.composableLambdaInstance(-246377332, false, (Function2) (composer, changed) -> labelContent((Composer) composer, (Integer) changed));
   private static Function2 emptyLambda = ComposableLambdaKt.composableLambdaInstance(-1257646430, false, (Function2) (composer, changed) -> emptyContent((Composer) composer, (Integer) changed));

   /**
    * Draws nothing. The body only opens and closes a trace event, so this lambda works as empty
    * composable content.
    */
   private static final Unit emptyContent(Composer $composer, int $changed) {
      // Skip the body when the composer reports nothing has changed
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         // The begin call here and the end call below are both guarded by ComposerKt.isTraceInProgress(), so they always
         // run as a pair.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1257646430, $changed, -1, "app.hallow.android.scenes.community.landing.components.ComposableSingletons$CommunitiesFilterKt.lambda$-1257646430.<anonymous> (CommunitiesFilter.kt:322)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   private static final Unit labelContent(Composer $composer, int $changed) {
      // The body is skipped when the low two bits of $changed equal 2. For $changed = 2 the first
      // argument is false, so the composer may jump to the group end. For $changed = 0 it is true,
      // so the icon is drawn.
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-246377332, $changed, -1, "app.hallow.android.scenes.community.landing.components.ComposableSingletons$CommunitiesFilterKt.lambda$-246377332.<anonymous> (CommunitiesFilter.kt:240)");
         }

         // The label drawable comes from ColorTokens; this lookup is the only difference from
         // iconContent.
         Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(ColorTokens.INSTANCE.getLabelDrawable(), $composer, 6);
         long tint = AppTheme.INSTANCE.getColors($composer, 6).getIconColor();
         Modifier baseModifier = Modifier.Companion;
         AppTheme theme = AppTheme.INSTANCE;
         int stable = 6;
         // 40dp icon on a themed background shape
         Modifier modifier = SizeKt.wrapContentSize(BackgroundKt.c(SizeKt.r(baseModifier, DpKt.getDp(40)), theme.getColors($composer, stable).getIconBackgroundColor(), theme.getShapes($composer, stable).getIconShape()), androidx.compose.ui.Alignment.Companion.getCenter(), false);
         // No content description is passed, so the icon carries no text label of its own.
         IconKt.b(painter, null, modifier, tint, $composer, 48, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Same layout as labelContent, but it draws the drawable that ColorTokens returns from
    * getIconDrawable.
    */
   private static final Unit iconContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1373497899, $changed, -1, "app.hallow.android.scenes.community.landing.components.ComposableSingletons$CommunitiesFilterKt.lambda$-1373497899.<anonymous> (CommunitiesFilter.kt:217)");
         }

         Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(ColorTokens.INSTANCE.getIconDrawable(), $composer, 6);
         long tint = AppTheme.INSTANCE.getColors($composer, 6).getIconColor();
         Modifier baseModifier = Modifier.Companion;
         AppTheme theme = AppTheme.INSTANCE;
         int stable = 6;
         // The modifier is built inside out. SizeKt.r takes the base modifier and 40 dp.
         // BackgroundKt.c adds the theme's icon background colour and icon shape. wrapContentSize
         // then centres the result, with unbounded set to false.
         Modifier modifier = SizeKt.wrapContentSize(BackgroundKt.c(SizeKt.r(baseModifier, DpKt.getDp(40)), theme.getColors($composer, stable).getIconBackgroundColor(), theme.getShapes($composer, stable).getIconShape()), androidx.compose.ui.Alignment.Companion.getCenter(), false);
         IconKt.b(painter, null, modifier, tint, $composer, 48, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Returns the lambda stored at class load instead of building a new one on each call.
    */
   public final Function2 getEmptyLambda() {
      return emptyLambda;
   }

   public final Function2 getIconLambda() {
      return iconLambda;
   }

   public final Function2 getLabelLambda() {
      return labelLambda;
   }
}
