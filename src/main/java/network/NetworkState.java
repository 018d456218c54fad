/*
 * Immutable value object for four network flags: connected, validated, metered and not roaming.
 * All four are set once in the constructor and read through getters. equals, hashCode and toString
 * each cover all four flags, so two states built from the same flags are equal and hash alike.
 */
package network;

public final class NetworkState {
    private final boolean isConnected;
    private final boolean isValidated;
    private final boolean isMetered;
    private final boolean isNotRoaming;

    public NetworkState(
            boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming
    ) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public final boolean isConnected() {
        return this.isConnected;
    }

    public final boolean isMetered() {
        return this.isMetered;
    }

    public final boolean isNotRoaming() {
        return this.isNotRoaming;
    }

    public final boolean isValidated() {
        return this.isValidated;
    }

    /**
     * Equal only to another NetworkState with the same four flags; because the class is final, the
     * instanceof test keeps equality symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) o;
        if (this.isConnected != networkState.isConnected) {
            return false;
        }
        if (this.isValidated != networkState.isValidated) {
            return false;
        }
        if (this.isMetered != networkState.isMetered) {
            return false;
        }
        if (this.isNotRoaming != networkState.isNotRoaming) {
            return false;
        }
        return true;
    }

    /**
     * Combines the four Boolean hashes with multiplier 31, where Boolean.hashCode gives 1231 for
     * true and 1237 for false; with all flags false the result is ((1237*31+1237)*31+1237)*31+1237
     * = 38079808.
     */
    @Override
    public int hashCode() {
        return ((Boolean.hashCode(this.isConnected) * 31 + Boolean.hashCode(this.isValidated)) * 31
                + Boolean.hashCode(this.isMetered)) * 31 + Boolean.hashCode(this.isNotRoaming);
    }

    @Override
    public String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", " +
                "isValidated=" + this.isValidated + ", " +
                "isMetered=" + this.isMetered + ", " +
                "isNotRoaming=" + this.isNotRoaming + ")";
    }
}
