/*
 * Holds thirteen prebuilt Compose lambdas that render sample states of an actionable text field,
 * each wrapping a private static body method. The static block builds every lambda with
 * composableLambdaInstance under a numeric key, and each body passes that same key to
 * traceEventStart. Six bodies each create a TextFieldState with no text, two spaces, a short
 * sentence or a long sentence. They pass it, with a remembered no-op action, to
 * borderedActionableTextField or actionableTextFieldWithBackground$default. Six other bodies hand
 * one of those field lambdas to SurfaceKt.c, and one body draws nothing; only that empty lambda
 * has a public getter.
 */
package ui.textfields.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.text.input.TextFieldState;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import components.SurfaceKt;

import kotlin.Unit;

public final class ActionableTextFieldComposablesKt {
   /**
    * Shared instance; all lambdas live in static fields, so the instance only gives callers a
    * receiver for getEmptyComposable.
    */
   public static final ActionableTextFieldComposablesKt instance = new ActionableTextFieldComposablesKt();

   /**
    * Lambda whose body draws nothing; it is the only field returned by a getter.
    */
   private static Function2 emptyComposable;
   /**
    * Bordered field with no text; emptyFieldButtonContent reads this field when it runs, not when
    * the class loads.
    */
   private static Function2 emptyTextField;
   private static Function2 emptyFieldButton;
   private static Function2 testTextField;
   private static Function2 testTextFieldButton;
   private static Function2 blankTextField;
   private static Function2 blankTextFieldButton;
   private static Function2 textFieldGroup;
   private static Function2 groupTextFieldButton;
   private static Function2 testTextGroup;
   private static Function2 testTextGroupButton;
   private static Function2 longTextField;
   private static Function2 longTextButton;

   private static final Unit emptyFieldButtonContent(Composer $composer, int $changed) {
      // Runs the body unless the composer may skip it. With $changed = 2, ($changed & 3) != 2 is
      // false and skipping is allowed; with $changed = 0 or 1 the first argument is true. The low
      // bit of $changed is passed as the second argument.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         // Start and end are each guarded by isTraceInProgress, so no event is opened or closed
         // when tracing is off. The start key 630834977 equals the key this lambda is registered
         // under in the static block.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(630834977, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$630834977.<anonymous> (ActionableTextField.kt:283)");
         }

         // Hands the emptyTextField lambda to SurfaceKt.c as its seventh argument, with null or
         // zero for the first six.
         SurfaceKt.c(null, null, 0L, 0L, null, 0.0F, emptyTextField, $composer, 1572864, 63);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // A skipped body must still close its group with skipToGroupEnd so the composer's slot
         // table stays aligned with the previous composition.
         $composer.skipToGroupEnd();
      }

      // Every path returns Unit.INSTANCE, since the Function2 adapter needs a return value.
      return Unit.INSTANCE;
   }

   private static final Unit blankTextFieldContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-135858051, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$-135858051.<anonymous> (ActionableTextField.kt:308)");
         }

         // Two spaces rather than no text, so this sample shows a field holding only whitespace,
         // unlike emptyTextField which supplies no text at all.
         TextFieldState state = new TextFieldState("  ", 0L, 2, null);
         // rememberedValue returns Composer.Companion.getEmpty() on first composition, so the
         // no-op action is created once and stored. Later recompositions get the same instance
         // back, which keeps this argument equal between runs.
         Object onAction = $composer.rememberedValue();
         if (onAction == Composer.Companion.getEmpty()) {
            onAction = (Function0) () -> Unit.INSTANCE;
            $composer.updateRememberedValue(onAction);
         }

         // Same call and trailing flags as emptyTextFieldContent and testTextFieldContent; only
         // the TextFieldState differs.
         ActionableTextField.borderedActionableTextField(state, null, false, false, "Add your text", null, null, null, null, null, (Function0) onAction, $composer, 24576, 6, 1006);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit blankTextFieldButtonContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(472271778, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$472271778.<anonymous> (ActionableTextField.kt:307)");
         }

         // Wraps blankTextField exactly as emptyFieldButtonContent wraps emptyTextField.
         SurfaceKt.c(null, null, 0L, 0L, null, 0.0F, blankTextField, $composer, 1572864, 63);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Returns the do-nothing lambda built in the static block; no other field has a getter.
    */
   public final Function2 getEmptyComposable() {
      return emptyComposable;
   }

   /**
    * Body of emptyComposable: it emits no UI, so when tracing is on it only pairs traceEventStart
    * with traceEventEnd under key -1843744751.
    */
   private static final Unit emptyComposableContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1843744751, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$-1843744751.<anonymous> (ActionableTextField.kt:113)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit emptyTextFieldContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(325630396, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$325630396.<anonymous> (ActionableTextField.kt:284)");
         }

         // Unlike the other samples, no text string is supplied, so the field starts empty.
         TextFieldState state = new TextFieldState(null, 0L, 3, null);
         Object onAction = $composer.rememberedValue();
         // Same remember-once pattern as the other bodies; each body's remembered action is stored
         // in that body's own group, so instances are not shared.
         if (onAction == Composer.Companion.getEmpty()) {
            onAction = (Function0) () -> Unit.INSTANCE;
            $composer.updateRememberedValue(onAction);
         }

         // Puts the empty state in a bordered field alongside the string "Add your text", so that
         // string is the only text the sample carries.
         ActionableTextField.borderedActionableTextField(state, null, false, false, "Add your text", null, null, null, null, null, (Function0) onAction, $composer, 24576, 6, 1006);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit textFieldGroupContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1858030371, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$-1858030371.<anonymous> (ActionableTextField.kt:320)");
         }

         // Empty state for the background variant of the field.
         TextFieldState state = new TextFieldState(null, 0L, 3, null);
         Object onAction = $composer.rememberedValue();
         if (onAction == Composer.Companion.getEmpty()) {
            onAction = (Function0) () -> Unit.INSTANCE;
            $composer.updateRememberedValue(onAction);
         }

         // Uses actionableTextFieldWithBackground$default, which takes two more arguments (false
         // and null) before the action than borderedActionableTextField, and different trailing
         // flags.
         ActionableTextField.actionableTextFieldWithBackground$default(state, null, false, false, "Add your text group", null, null, null, null, null, false, null, (Function0) onAction, $composer, 24576, 384, 4078);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit groupTextFieldButtonContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(176775810, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$176775810.<anonymous> (ActionableTextField.kt:319)");
         }

         // Wraps textFieldGroup, assigned earlier in the static block.
         SurfaceKt.c(null, null, 0L, 0L, null, 0.0F, textFieldGroup, $composer, 1572864, 63);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit testTextFieldContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-459745503, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$-459745503.<anonymous> (ActionableTextField.kt:296)");
         }

         // Short one-sentence sample; testTextGroupContent uses the same string with the
         // background variant, so the two differ only in the field function called.
         TextFieldState state = new TextFieldState("This is a test text", 0L, 2, null);
         Object onAction = $composer.rememberedValue();
         if (onAction == Composer.Companion.getEmpty()) {
            onAction = (Function0) () -> Unit.INSTANCE;
            $composer.updateRememberedValue(onAction);
         }

         // Bordered call with the same arguments as the empty and blank samples apart from the
         // state.
         ActionableTextField.borderedActionableTextField(state, null, false, false, "Add your text", null, null, null, null, null, (Function0) onAction, $composer, 24576, 6, 1006);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit testTextFieldButtonContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(411661916, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$411661916.<anonymous> (ActionableTextField.kt:295)");
         }

         // Wraps testTextField the same way the other wrapper bodies wrap their fields.
         SurfaceKt.c(null, null, 0L, 0L, null, 0.0F, testTextField, $composer, 1572864, 63);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit longTextFieldContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1833180047, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$-1833180047.<anonymous> (ActionableTextField.kt:344)");
         }

         // A sentence long enough to span several lines, passed to the background variant so that
         // sample holds more than one line of text.
         TextFieldState state = new TextFieldState("This is some very long text that a user has started to type and it's going over multiple lines group", 0L, 2, null);
         Object onAction = $composer.rememberedValue();
         if (onAction == Composer.Companion.getEmpty()) {
            onAction = (Function0) () -> Unit.INSTANCE;
            $composer.updateRememberedValue(onAction);
         }

         // Identical arguments to testTextGroupContent except that the state carries the long
         // text.
         ActionableTextField.actionableTextFieldWithBackground$default(state, null, false, false, "Add your text", null, null, null, null, null, false, null, (Function0) onAction, $composer, 24576, 384, 4078);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit longTextButtonContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-475575572, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$-475575572.<anonymous> (ActionableTextField.kt:343)");
         }

         // Wraps longTextField, the long-text background sample.
         SurfaceKt.c(null, null, 0L, 0L, null, 0.0F, longTextField, $composer, 1572864, 63);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit testTextGroupContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(566247456, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$566247456.<anonymous> (ActionableTextField.kt:332)");
         }

         // Same sentence as testTextFieldContent, here fed to the background variant.
         TextFieldState state = new TextFieldState("This is a test text", 0L, 2, null);
         Object onAction = $composer.rememberedValue();
         if (onAction == Composer.Companion.getEmpty()) {
            onAction = (Function0) () -> Unit.INSTANCE;
            $composer.updateRememberedValue(onAction);
         }

         // Background-variant call with the string "Add your text" rather than the "Add your text
         // group" used by textFieldGroupContent.
         ActionableTextField.actionableTextFieldWithBackground$default(state, null, false, false, "Add your text", null, null, null, null, null, false, null, (Function0) onAction, $composer, 24576, 384, 4078);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit testTextGroupButtonContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-779270373, $changed, -1, "app.hallow.android.components.textfields.ComposableSingletons$ActionableTextFieldKt.lambda$-779270373.<anonymous> (ActionableTextField.kt:331)");
         }

         // Wraps testTextGroup, completing the pairs of field and wrapper.
         SurfaceKt.c(null, null, 0L, 0L, null, 0.0F, testTextGroup, $composer, 1572864, 63);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   // Composable lambda singletons, keyed by their Compose group keys.
   static {
      // Each call pairs a key with its body through a Function2 adapter that casts the composer
      // and unboxes the Integer change flags before delegating to the private method.
      emptyComposable = ComposableLambdaKt.composableLambdaInstance(-1843744751, false,
            (Function2) ($composer, $changed) -> emptyComposableContent((Composer) $composer, (Integer) $changed));
      // Each field lambda is assigned before the wrapper that reads it; wrappers read the static
      // field only when invoked, so their order here matters only if a wrapper were run during
      // class initialization.
      emptyTextField = ComposableLambdaKt.composableLambdaInstance(325630396, false,
            (Function2) ($composer, $changed) -> emptyTextFieldContent((Composer) $composer, (Integer) $changed));
      // Key 630834977 must match the traceEventStart key in emptyFieldButtonContent so trace
      // events line up with this lambda.
      emptyFieldButton = ComposableLambdaKt.composableLambdaInstance(630834977, false,
            (Function2) ($composer, $changed) -> emptyFieldButtonContent((Composer) $composer, (Integer) $changed));
      testTextField = ComposableLambdaKt.composableLambdaInstance(-459745503, false,
            (Function2) ($composer, $changed) -> testTextFieldContent((Composer) $composer, (Integer) $changed));
      testTextFieldButton = ComposableLambdaKt.composableLambdaInstance(411661916, false,
            (Function2) ($composer, $changed) -> testTextFieldButtonContent((Composer) $composer, (Integer) $changed));
      blankTextField = ComposableLambdaKt.composableLambdaInstance(-135858051, false,
            (Function2) ($composer, $changed) -> blankTextFieldContent((Composer) $composer, (Integer) $changed));
      blankTextFieldButton = ComposableLambdaKt.composableLambdaInstance(472271778, false,
            (Function2) ($composer, $changed) -> blankTextFieldButtonContent((Composer) $composer, (Integer) $changed));
      textFieldGroup = ComposableLambdaKt.composableLambdaInstance(-1858030371, false,
            (Function2) ($composer, $changed) -> textFieldGroupContent((Composer) $composer, (Integer) $changed));
      groupTextFieldButton = ComposableLambdaKt.composableLambdaInstance(176775810, false,
            (Function2) ($composer, $changed) -> groupTextFieldButtonContent((Composer) $composer, (Integer) $changed));
      testTextGroup = ComposableLambdaKt.composableLambdaInstance(566247456, false,
            (Function2) ($composer, $changed) -> testTextGroupContent((Composer) $composer, (Integer) $changed));
      testTextGroupButton = ComposableLambdaKt.composableLambdaInstance(-779270373, false,
            (Function2) ($composer, $changed) -> testTextGroupButtonContent((Composer) $composer, (Integer) $changed));
      longTextField = ComposableLambdaKt.composableLambdaInstance(-1833180047, false,
            (Function2) ($composer, $changed) -> longTextFieldContent((Composer) $composer, (Integer) $changed));
      // Last assignment; longTextButtonContent reads longTextField, assigned just above.
      longTextButton = ComposableLambdaKt.composableLambdaInstance(-475575572, false,
            (Function2) ($composer, $changed) -> longTextButtonContent((Composer) $composer, (Integer) $changed));
   }
}
