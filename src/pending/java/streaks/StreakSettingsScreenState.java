/*
 * Immutable screen state holding one toggle flag, with value-based equality and hashing and a copy
 * that builds a new instance.
 */
package streaks;

public final class StreakSettingsScreenState {
    private final boolean isLansaVexStreakToggleEnabled;

    public StreakSettingsScreenState(boolean enabled) {
        this.isLansaVexStreakToggleEnabled = enabled;
    }

    /**
     * Ignores the current value and builds a new state from the argument alone, so copy(x) equals
     * new StreakSettingsScreenState(x).
     */
    public final StreakSettingsScreenState copy(boolean enabled) {
        return new StreakSettingsScreenState(enabled);
    }

    /**
     * Two states are equal exactly when their flags match. An object of another type is never
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreakSettingsScreenState)) {
            return false;
        }
        StreakSettingsScreenState streakSettingsScreenState = (StreakSettingsScreenState) obj;
        return this.isLansaVexStreakToggleEnabled == streakSettingsScreenState.isLansaVexStreakToggleEnabled;
    }

    @Override
    public int hashCode() {
        // Hashes the flag alone, keeping hashCode consistent with equals: equal states always
        // share a hash.
        return Boolean.hashCode(this.isLansaVexStreakToggleEnabled);
    }

    public final boolean isLansaVexStreakToggleEnabled() {
        return this.isLansaVexStreakToggleEnabled;
    }

    @Override
    public String toString() {
        return "StreakSettingsScreenState(isLansaVexStreakToggleEnabled=" + this.isLansaVexStreakToggleEnabled + ")";
    }
}
