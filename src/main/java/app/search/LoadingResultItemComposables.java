package app.search;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.ui.d_2;

import c3.o_2;
import c3.y_2;

import c70.p_2;

import listitems.ContentListItemKt;

import app.compose.h_2;

import n60.o0_2;

import theme.HallowTheme;
import theme.HallowTheme2;

/**
 * loadingResultContentLambda wraps loadingIndicatorBoxLambda in HallowTheme2.applyTheme; only the
 * outer one is exposed.
 */
public final class LoadingResultItemComposables {
  public static final LoadingResultItemComposables INSTANCE = new LoadingResultItemComposables();

  private static p_2 loadingIndicatorBoxLambda;

  private static p_2 loadingResultContentLambda;

  private static final o0_2 loadingIndicatorBoxLambda$lambda$1(o_2 $composer, int $changed) {
    if ($composer.r(($changed & 3) != 2, $changed & 1)) {
      if (y_2.L()) {
        y_2.U(-1077515242, $changed, -1, "app.hallow.android.scenes.search.ComposableSingletons$LoadingResultItemKt.lambda$-1077515242.<anonymous> (LoadingResultItem.kt:25)");
      }

      // Padding comes from the current HallowTheme dimens rather than a fixed value.
      d_2 modifier = z_2.p(d_2.a_6, HallowTheme.INSTANCE.getDimens($composer, 6).getHorizontalPadding(), 0.0F, 2, null);
      ContentListItemKt.LoadingContentListItem(modifier, $composer, 0, 0);
      if (y_2.L()) {
        y_2.T();
      }
    } else {
      $composer.M();
    }
    return o0_2.a;
  }

  private static final o0_2 loadingResultContentLambda$lambda$3(o_2 $composer, int $changed) {
    if ($composer.r(($changed & 3) != 2, $changed & 1)) {
      if (y_2.L()) {
        y_2.U(-1660711238, $changed, -1, "app.hallow.android.scenes.search.ComposableSingletons$LoadingResultItemKt.lambda$-1660711238.<anonymous> (LoadingResultItem.kt:25)");
      }

      // Reads loadingIndicatorBoxLambda when it runs, so the static initializer assigns that field
      // first.
      HallowTheme2.applyTheme(false, loadingIndicatorBoxLambda, $composer, 48, 1);
      if (y_2.L()) {
        y_2.T();
      }
    } else {
      $composer.M();
    }
    return o0_2.a;
  }

  public final p_2 getLoadingResultContentLambda() {
    return loadingResultContentLambda;
  }

  static {
    // Keys match those passed to y_2.U inside each lambda; change them together.
    loadingIndicatorBoxLambda = h_2.c(-1077515242, false, (p_2) (given0, given1) -> loadingIndicatorBoxLambda$lambda$1((o_2) given0, ((Integer) given1).intValue()));
    loadingResultContentLambda = h_2.c(-1660711238, false, (p_2) (given0, given1) -> loadingResultContentLambda$lambda$3((o_2) given0, ((Integer) given1).intValue()));
  }
}
