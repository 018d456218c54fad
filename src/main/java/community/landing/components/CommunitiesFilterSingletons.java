package community.landing.components;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import b4.d_2;

import c3.o_2;
import c3.y_2;

import c70.p_2;

import components.ColorTokens;

import app.compose.h_2;

import n60.o0_2;

import theme.AppTheme;

import p5.i_2;

import y2.p1_2;

/**
 * Each composable lambda is built once, when the class loads, and every getter hands back that
 * same instance.
 */
public final class CommunitiesFilterSingletons {
   public static final CommunitiesFilterSingletons INSTANCE = new CommunitiesFilterSingletons();
   // Composable lambda instances, keyed by their group keys
   private static p_2 iconLambda = h_2.c(-1373497899, false, (p_2) (composer, changed) -> iconContent((o_2) composer, (Integer) changed));
   private static p_2 labelLambda = h_2.c(-246377332, false, (p_2) (composer, changed) -> labelContent((o_2) composer, (Integer) changed));
   private static p_2 emptyLambda = h_2.c(-1257646430, false, (p_2) (composer, changed) -> emptyContent((o_2) composer, (Integer) changed));

   /**
    * Draws nothing. Only the guarded trace calls run, so this lambda fills a slot with empty
    * content.
    */
   private static final o0_2 emptyContent(o_2 $composer, int $changed) {
      // Skip the body when the composer reports nothing has changed
      if (!$composer.r(($changed & 3) != 2, $changed & 1)) {
         $composer.M();
      } else {
         // The begin call here and the end call below are both guarded by y_2.L(), so they always
         // run as a pair.
         if (y_2.L()) {
            y_2.U(-1257646430, $changed, -1, "app.hallow.android.scenes.community.landing.components.ComposableSingletons$CommunitiesFilterKt.lambda$-1257646430.<anonymous> (CommunitiesFilter.kt:322)");
         }

         if (y_2.L()) {
            y_2.T();
         }
      }

      return o0_2.a;
   }

   /**
    * Identical to iconContent except for the drawable taken from ColorTokens. Keep the size, tint
    * and background of the two in step.
    */
   private static final o0_2 labelContent(o_2 $composer, int $changed) {
      if (!$composer.r(($changed & 3) != 2, $changed & 1)) {
         $composer.M();
      } else {
         if (y_2.L()) {
            y_2.U(-246377332, $changed, -1, "app.hallow.android.scenes.community.landing.components.ComposableSingletons$CommunitiesFilterKt.lambda$-246377332.<anonymous> (CommunitiesFilter.kt:240)");
         }

         d_2 painter = v4.d_2.c(ColorTokens.INSTANCE.getLabelDrawable(), $composer, 6);
         long tint = AppTheme.INSTANCE.getColors($composer, 6).getIconColor();
         Modifier baseModifier = Modifier.a_6;
         AppTheme theme = AppTheme.INSTANCE;
         int stable = 6;
         // 40dp icon on a themed background shape
         Modifier modifier = SizeKt.C(BackgroundKt.c(SizeKt.r(baseModifier, i_2.m(40)), theme.getColors($composer, stable).getIconBackgroundColor(), theme.getShapes($composer, stable).getIconShape()), null, false, 3, null);
         p1_2.b(painter, null, modifier, tint, $composer, 48, 0);
         if (y_2.L()) {
            y_2.T();
         }
      }

      return o0_2.a;
   }

   private static final o0_2 iconContent(o_2 $composer, int $changed) {
      if (!$composer.r(($changed & 3) != 2, $changed & 1)) {
         $composer.M();
      } else {
         if (y_2.L()) {
            y_2.U(-1373497899, $changed, -1, "app.hallow.android.scenes.community.landing.components.ComposableSingletons$CommunitiesFilterKt.lambda$-1373497899.<anonymous> (CommunitiesFilter.kt:217)");
         }

         d_2 painter = v4.d_2.c(ColorTokens.INSTANCE.getIconDrawable(), $composer, 6);
         long tint = AppTheme.INSTANCE.getColors($composer, 6).getIconColor();
         Modifier baseModifier = Modifier.a_6;
         AppTheme theme = AppTheme.INSTANCE;
         int stable = 6;
         Modifier modifier = SizeKt.C(BackgroundKt.c(SizeKt.r(baseModifier, i_2.m(40)), theme.getColors($composer, stable).getIconBackgroundColor(), theme.getShapes($composer, stable).getIconShape()), null, false, 3, null);
         p1_2.b(painter, null, modifier, tint, $composer, 48, 0);
         if (y_2.L()) {
            y_2.T();
         }
      }

      return o0_2.a;
   }

   public final p_2 getEmptyLambda() {
      return emptyLambda;
   }

   public final p_2 getIconLambda() {
      return iconLambda;
   }

   public final p_2 getLabelLambda() {
      return labelLambda;
   }
}
