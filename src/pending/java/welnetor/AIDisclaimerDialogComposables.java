/*
 * Holds three Compose lambdas, each built once in the static initializer through
 * composableLambdaInstance and kept in a static field. One draws nothing; one shows
 * AIDisclaimerDialog with a no-op callback and false; one shows it with the same kind of callback
 * and true. Each body first asks the composer whether to run and calls skipToGroupEnd if not. When
 * tracing is on, the work is bracketed by traceEventStart and traceEventEnd. Only the empty lambda
 * is exposed through a getter.
 */
package welnetor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class AIDisclaimerDialogComposables {
  /**
   * Single shared instance; all the lambdas live in static fields, so the instance carries no
   * state.
   */
  public static final AIDisclaimerDialogComposables INSTANCE = new AIDisclaimerDialogComposables();

  private static Function2 noopDisclaimerLambda;

  private static Function2 disclaimerLambda;

  private static Function2 disclaimerPreviewLambda;

  /**
   * Renders nothing; when the $changed check passes only the trace calls run, otherwise
   * $composer.skipToGroupEnd() is called.
   */
  private static final Unit noopDisclaimerLambda$lambda$0(Composer $composer, int $changed) {
    // The first argument is false only when the two low bits of $changed equal 2. For example,
    // $changed = 6 gives 6 & 3 = 2, so false, while 5 gives 1, so true. The composer uses this and
    // the lowest bit to decide whether the body runs.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        // This key matches the one passed to composableLambdaInstance for the same lambda; change both together.
        ComposerKt.traceEventStart(-290006611, $changed, -1, "app.hallow.android.scenes.welnetor.ComposableSingletons$AIDisclaimerDialogKt.lambda$-290006611.<anonymous> (AIDisclaimerDialog.kt:83)");
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * No-op callback handed to the dialog; it just returns Unit.
   */
  private static final Unit disclaimerLambda$lambda$2$lambda$1() {
    return Unit.INSTANCE;
  }

  private static final Unit disclaimerLambda$lambda$2(Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(574589578, $changed, -1, "app.hallow.android.scenes.welnetor.ComposableSingletons$AIDisclaimerDialogKt.lambda$574589578.<anonymous> (AIDisclaimerDialog.kt:177)");
      }

      // Callback remembered in the composition so it is created only once
      Object remembered = $composer.rememberedValue();
      if (remembered == Composer.Companion.getEmpty()) {
        remembered = (Function0) () -> disclaimerLambda$lambda$2$lambda$1();
        $composer.updateRememberedValue(remembered);
      }

      // Passes the remembered callback and false; the remaining arguments are fixed values for
      // this call.
      AIDisclaimerDialogKt.AIDisclaimerDialog((Function0) remembered, false, null, $composer, 54, 4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  private static final Unit disclaimerPreviewLambda$lambda$4$lambda$3() {
    return Unit.INSTANCE;
  }

  private static final Unit disclaimerPreviewLambda$lambda$4(Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(635908353, $changed, -1, "app.hallow.android.scenes.welnetor.ComposableSingletons$AIDisclaimerDialogKt.lambda$635908353.<anonymous> (AIDisclaimerDialog.kt:188)");
      }

      Object remembered = $composer.rememberedValue();
      // On first composition the slot holds Composer.Empty, so the callback is made and stored;
      // later passes reuse the stored one.
      if (remembered == Composer.Companion.getEmpty()) {
        remembered = (Function0) () -> disclaimerPreviewLambda$lambda$4$lambda$3();
        $composer.updateRememberedValue(remembered);
      }

      // Same call as in the non-preview lambda, except the boolean is true.
      AIDisclaimerDialogKt.AIDisclaimerDialog((Function0) remembered, true, null, $composer, 54, 4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  public final Function2 getNoopDisclaimerLambda() {
    return noopDisclaimerLambda;
  }

  static {
    // Each wrapper unboxes the Integer argument to an int before calling the static body.
    noopDisclaimerLambda = ComposableLambdaKt.composableLambdaInstance(-290006611, false, (Function2) (given0, given1) -> noopDisclaimerLambda$lambda$0((Composer) given0, ((Integer) given1).intValue()));
    disclaimerLambda = ComposableLambdaKt.composableLambdaInstance(574589578, false, (Function2) (given0, given1) -> disclaimerLambda$lambda$2((Composer) given0, ((Integer) given1).intValue()));
    disclaimerPreviewLambda = ComposableLambdaKt.composableLambdaInstance(635908353, false, (Function2) (given0, given1) -> disclaimerPreviewLambda$lambda$4((Composer) given0, ((Integer) given1).intValue()));
  }
}
