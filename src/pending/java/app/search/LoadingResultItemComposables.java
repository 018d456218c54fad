/*
 * Provides a themed placeholder that shows a loading list item while search results are pending.
 * The outer lambda runs the inner one inside the theme, and the inner one draws the list item
 * padded horizontally from the theme dimensions. Both lambdas are built once when the class
 * initializes and then only read, so every caller of the getter shares the same outer instance.
 */
package app.search;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import listitems.ContentListItemKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import theme.HallowTheme;
import theme.HallowTheme2;

/**
 * loadingResultContentLambda wraps loadingIndicatorBoxLambda in HallowTheme2.applyTheme; only the
 * outer one is exposed.
 */
public final class LoadingResultItemComposables {
  /**
   * The instance holds no state of its own, because both lambda fields are static.
   */
  public static final LoadingResultItemComposables INSTANCE = new LoadingResultItemComposables();

  private static Function2 loadingIndicatorBoxLambda;

  private static Function2 loadingResultContentLambda;

  private static final Unit loadingIndicatorBoxLambda$lambda$1(Composer $composer, int $changed) {
    // Runs the body unless the low two bits of $changed equal 2. For example, $changed of 2 skips
    // the body and 0 or 1 runs it. A skipped call ends in skipToGroupEnd, which keeps the earlier
    // output.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1077515242, $changed, -1, "app.hallow.android.scenes.search.ComposableSingletons$LoadingResultItemKt.lambda$-1077515242.<anonymous> (LoadingResultItem.kt:25)");
      }

      // Padding comes from the current HallowTheme dimens rather than a fixed value.
      Modifier modifier = PaddingKt.p(Modifier.Companion, HallowTheme.INSTANCE.getDimens($composer, 6).getHorizontalPadding(), 0.0F, 2, null);
      ContentListItemKt.LoadingContentListItem(modifier, $composer, 0, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // Skipping also skips the trace calls, so no traceEventStart is left without its
      // traceEventEnd.
      $composer.skipToGroupEnd();
    }
    // Returns Unit so the method fits the Function2 shape that composableLambdaInstance wraps.
    return Unit.INSTANCE;
  }

  private static final Unit loadingResultContentLambda$lambda$3(Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1660711238, $changed, -1, "app.hallow.android.scenes.search.ComposableSingletons$LoadingResultItemKt.lambda$-1660711238.<anonymous> (LoadingResultItem.kt:25)");
      }

      // Reads loadingIndicatorBoxLambda when it runs, so the static initializer assigns that field
      // first.
      HallowTheme2.applyTheme(false, loadingIndicatorBoxLambda, $composer, 48, 1);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * Returns the field that the static initializer set, so it is never null once the class is
   * loaded.
   */
  public final Function2 getLoadingResultContentLambda() {
    return loadingResultContentLambda;
  }

  static {
    // Keys match those passed to ComposerKt.traceEventStart inside each lambda; change them together.
    loadingIndicatorBoxLambda = ComposableLambdaKt.composableLambdaInstance(-1077515242, false, (Function2) (given0, given1) -> loadingIndicatorBoxLambda$lambda$1((Composer) given0, ((Integer) given1).intValue()));
    loadingResultContentLambda = ComposableLambdaKt.composableLambdaInstance(-1660711238, false, (Function2) (given0, given1) -> loadingResultContentLambda$lambda$3((Composer) given0, ((Integer) given1).intValue()));
  }
}
