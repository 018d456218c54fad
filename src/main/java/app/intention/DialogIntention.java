/*
 * Dialog intention type with a single case, CloseIntention, a stateless singleton reached through
 * INSTANCE. Its equals accepts any CloseIntention and its hash code is a fixed constant, so
 * instances compare by type alone.
 */
package app.intention;

public interface DialogIntention {
    final class CloseIntention implements DialogIntention {
        public static final CloseIntention INSTANCE = new CloseIntention();

        private CloseIntention() {
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof CloseIntention)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1853470689;
        }

        @Override
        public String toString() {
            return "Close";
        }
    }
}
