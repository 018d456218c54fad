package app.saveable;

import c3.o_2;
import c3.y_2;
import c70.a_2;

public abstract class SaveableStateHolders {

    /**
     * Returns a holder created once through RedeemUiState.SAVER and reattached to the current
     * local registry on every call.
     */
    public static final StateHolder rememberSaveableStateHolder(o_2 $composer, int $changed) {
        if (y_2.L()) {
            y_2.U(15454635, $changed, -1, "androidx.compose.runtime.saveable.rememberSaveableStateHolder (SaveableStateHolder.kt:57)");
        }

        $composer.X(1967008021);
        Object[] inputs = new Object[0];
        Saver saver = RedeemUiState.SAVER.getSaver();
        Object it = $composer.F();
        a_2 factory;
        // The factory is built only when the slot value equals o_2.a.a(); otherwise the value from
        // F() is used as the factory.
        if (it == o_2.a.a()) {
            factory = new a_2() {
                public final RedeemUiState invoke() {
                    return createDefaultHolder();
                }
            };
            $composer.x(factory);
            it = factory;
        }

        final var holder = (RedeemUiState) AudioServiceComponent.remember(inputs, saver, (a_2) it, $composer, 384);
        // Set on every call, so the holder always sees the registry currently provided.
        holder.setRegistry((SaveableRegistry) $composer.a(SaveableKt.getLocalRegistry()));
        $composer.Q();
        if (y_2.L()) {
            y_2.T();
        }

        return holder;
    }

    private static final RedeemUiState createDefaultHolder() {
        return new RedeemUiState();
    }
}
