/*
 * Holds two prebuilt composable lambdas for the icebreaker screen, created once in the static
 * initializer: placeholderContent, which renders nothing, and icebreakerList, which renders a
 * fixed sample list of four icebreakers through showIceBreakerContent. Both bodies follow one
 * pattern: ask the composer whether to run, bracket the work with trace events when tracing is on,
 * or skip to the group end otherwise. Only placeholderContent has a getter.
 */
package community.icebreaker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.hallow.android.models.community.Icebreaker;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class IcebreakerScreenComposables {
    public static final IcebreakerScreenComposables INSTANCE = new IcebreakerScreenComposables();

    private static final Function2 icebreakerList;

    private static final Function2 placeholderContent;

    static {
        // Each key matches the one its body passes to traceEventStart; false builds an untracked
        // lambda, so changes to it do not trigger recomposition.
        placeholderContent = ComposableLambdaKt.composableLambdaInstance(801269779, false, (Function2<Composer, Integer, Unit>) (composer, i11) -> placeholderContent$lambda$2(composer, i11));
        icebreakerList = ComposableLambdaKt.composableLambdaInstance(-1682491735, false, (Function2<Composer, Integer, Unit>) (composer, i11) -> icebreakerList$lambda$5(composer, i11));
    }

    private IcebreakerScreenComposables() {
    }

    public final Function2 getPlaceholderContent() {
        return placeholderContent;
    }

    private static final Unit placeholderContent$lambda$2(Composer composer, int i11) {
        // (i11 & 3) != 2 is false only when the low bits report unchanged; e.g. i11 = 2 passes
        // false with force bit 0, letting the composer skip.
        if (composer.shouldExecute((i11 & 3) != 2, i11 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(801269779, i11, -1, "app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.icebreaker.ComposableSingletons$SelectIcebreakerScreenKt.lambda$801269779.<anonymous> (SelectIcebreakerScreen.kt:132)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit icebreakerList$lambda$5(Composer composer, int i11) {
        if (composer.shouldExecute((i11 & 3) != 2, i11 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1682491735, i11, -1, "app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.icebreaker.ComposableSingletons$SelectIcebreakerScreenKt.lambda$-1682491735.<anonymous> (SelectIcebreakerScreen.kt:188)");
            }
            // Four sample entries, ids 0 to 3, share the same flags and hint text.
            List p11 = CollectionsKt.listOf(new Icebreaker[]{new Icebreaker(0, true, false, "What are you grateful for today?", "Hint 1"), new Icebreaker(1, true, false, "What is your favorite piece of content on Vesper?", "Hint 1"), new Icebreaker(2, true, false, "Who is your patron saint?", "Hint 1"), new Icebreaker(3, true, false, "What is a favorite tradition from your faith that’s meaningful to you?", "Hint 1")});
            // State mask 62 (binary 111110) defaults every constructor argument after the list;
            // the final 6 (binary 110) defaults the call's second and third arguments.
            SelectIcebreakerScreenKt.access$showIceBreakerContent(new SelectIcebreakerScreenState(p11, null, false, false, null, null, 62, null), null, null, composer, 0, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
