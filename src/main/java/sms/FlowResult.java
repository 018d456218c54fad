/*
 * Three singleton outcomes, Continue, OnBack and Skip, each hiding its constructor and exposing
 * its one object as INSTANCE. Callers can compare against INSTANCE or test the type. equals
 * accepts any object of the same class, hashCode returns a fixed per-class constant, and toString
 * gives the bare class name, so each behaves like a Kotlin data object.
 */
package sms;

public interface FlowResult {

    final class Continue implements FlowResult {
        public static final Continue INSTANCE = new Continue();

        private Continue() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // The type check makes equality depend on the class alone, so even a second instance
            // created outside the private constructor still compares equal.
            if (!(other instanceof Continue)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash stays consistent with equals, since every Continue equals every
            // other.
            return -1868935812;
        }

        @Override
        public String toString() {
            return "Continue";
        }
    }

    final class OnBack implements FlowResult {
        public static final OnBack INSTANCE = new OnBack();

        private OnBack() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OnBack)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed per class for the same reason as Continue: all OnBack objects are equal.
            return 1041027451;
        }

        @Override
        public String toString() {
            return "OnBack";
        }
    }

    final class Skip implements FlowResult {
        public static final Skip INSTANCE = new Skip();

        private Skip() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Skip)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1634551596;
        }

        @Override
        public String toString() {
            return "Skip";
        }
    }
}
