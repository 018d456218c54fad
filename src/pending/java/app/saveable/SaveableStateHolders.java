/*
 * Remembers a RedeemUiState holder with its saver inside a replace group, building it through a
 * factory cached in the composer slot, and then gives the holder the registry read from the
 * composition local. Trace start and end calls are made only while tracing is active.
 */
package app.saveable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function0;

public abstract class SaveableStateHolders {

    public static final StateHolder rememberSaveableStateHolder(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(15454635, $changed, -1, "androidx.compose.runtime.saveable.rememberSaveableStateHolder (SaveableStateHolder.kt:57)");
        }

        // startReplaceGroup and endReplaceGroup must stay paired around the slot reads so the
        // composer's group structure stays balanced.
        $composer.startReplaceGroup(1967008021);
        Object[] inputs = new Object[0];
        Saver saver = RedeemUiState.SAVER.getSaver();
        Object it = $composer.rememberedValue();
        Function0 factory;
        // The factory is built only when the slot value equals Composer.Companion.getEmpty(); otherwise the value from
        // F() is used as the factory.
        if (it == Composer.Companion.getEmpty()) {
            factory = new Function0() {
                public final RedeemUiState invoke() {
                    return createDefaultHolder();
                }
            };
            $composer.updateRememberedValue(factory);
            it = factory;
        }

        final var holder = (RedeemUiState) AudioServiceComponent.remember(inputs, saver, (Function0) it, $composer, 384);
        // Runs on every call, so the holder always gets the current registry; that value is null
        // when nothing provides one, because the local's default factory returns null.
        holder.setRegistry((SaveableRegistry) $composer.consume(SaveableKt.getLocalRegistry()));
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return holder;
    }

    private static final RedeemUiState createDefaultHolder() {
        return new RedeemUiState();
    }
}
