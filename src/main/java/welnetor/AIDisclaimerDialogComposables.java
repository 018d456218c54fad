package welnetor;

import c3.o_2;
import c3.y_2;

import c70.a_2;
import c70.p_2;

import app.compose.h_2;

import n60.o0_2;

/**
 * Holds three composable lambdas created once in the static initializer; only noopDisclaimerLambda
 * has a getter.
 */
public final class AIDisclaimerDialogComposables {
  public static final AIDisclaimerDialogComposables INSTANCE = new AIDisclaimerDialogComposables();

  private static p_2 noopDisclaimerLambda;

  private static p_2 disclaimerLambda;

  private static p_2 disclaimerPreviewLambda;

  /**
   * Renders nothing; when the $changed check passes only the trace calls run, otherwise
   * $composer.M() is called.
   */
  private static final o0_2 noopDisclaimerLambda$lambda$0(o_2 $composer, int $changed) {
    if ($composer.r(($changed & 3) != 2, $changed & 1)) {
      if (y_2.L()) {
        // This key matches the one passed to h_2.c for the same lambda; change both together.
        y_2.U(-290006611, $changed, -1, "app.hallow.android.scenes.welnetor.ComposableSingletons$AIDisclaimerDialogKt.lambda$-290006611.<anonymous> (AIDisclaimerDialog.kt:83)");
      }
      if (y_2.L()) {
        y_2.T();
      }
    } else {
      $composer.M();
    }
    return o0_2.a;
  }

  private static final o0_2 disclaimerLambda$lambda$2$lambda$1() {
    return o0_2.a;
  }

  private static final o0_2 disclaimerLambda$lambda$2(o_2 $composer, int $changed) {
    if ($composer.r(($changed & 3) != 2, $changed & 1)) {
      if (y_2.L()) {
        y_2.U(574589578, $changed, -1, "app.hallow.android.scenes.welnetor.ComposableSingletons$AIDisclaimerDialogKt.lambda$574589578.<anonymous> (AIDisclaimerDialog.kt:177)");
      }

      // Callback remembered in the composition so it is created only once
      Object remembered = $composer.F();
      if (remembered == o_2.a.a()) {
        remembered = (a_2) () -> disclaimerLambda$lambda$2$lambda$1();
        $composer.x(remembered);
      }

      // The callback passed does nothing; this lambda and the preview lambda differ only in the
      // boolean argument, false here.
      AIDisclaimerDialogKt.AIDisclaimerDialog((a_2) remembered, false, null, $composer, 54, 4);
      if (y_2.L()) {
        y_2.T();
      }
    } else {
      $composer.M();
    }
    return o0_2.a;
  }

  private static final o0_2 disclaimerPreviewLambda$lambda$4$lambda$3() {
    return o0_2.a;
  }

  private static final o0_2 disclaimerPreviewLambda$lambda$4(o_2 $composer, int $changed) {
    if ($composer.r(($changed & 3) != 2, $changed & 1)) {
      if (y_2.L()) {
        y_2.U(635908353, $changed, -1, "app.hallow.android.scenes.welnetor.ComposableSingletons$AIDisclaimerDialogKt.lambda$635908353.<anonymous> (AIDisclaimerDialog.kt:188)");
      }

      // Same remembered no-op callback as disclaimerLambda, so recomposition reuses one instance.
      Object remembered = $composer.F();
      if (remembered == o_2.a.a()) {
        remembered = (a_2) () -> disclaimerPreviewLambda$lambda$4$lambda$3();
        $composer.x(remembered);
      }

      // Passes true where disclaimerLambda passes false.
      AIDisclaimerDialogKt.AIDisclaimerDialog((a_2) remembered, true, null, $composer, 54, 4);
      if (y_2.L()) {
        y_2.T();
      }
    } else {
      $composer.M();
    }
    return o0_2.a;
  }

  public final p_2 getNoopDisclaimerLambda() {
    return noopDisclaimerLambda;
  }

  static {
    noopDisclaimerLambda = h_2.c(-290006611, false, (p_2) (given0, given1) -> noopDisclaimerLambda$lambda$0((o_2) given0, ((Integer) given1).intValue()));
    disclaimerLambda = h_2.c(574589578, false, (p_2) (given0, given1) -> disclaimerLambda$lambda$2((o_2) given0, ((Integer) given1).intValue()));
    disclaimerPreviewLambda = h_2.c(635908353, false, (p_2) (given0, given1) -> disclaimerPreviewLambda$lambda$4((o_2) given0, ((Integer) given1).intValue()));
  }
}
