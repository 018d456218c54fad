/*
 * Defines two singleton dismissal reasons, Back and Saved, each with a private constructor and one
 * INSTANCE built at class load; equals, hashCode and toString give them value semantics.
 */
package community.icebreaker;

public interface DismissReason {
    public static final class Back implements DismissReason {
        public static final Back INSTANCE;

        static {
            INSTANCE = new Back();
        }

        private Back() {
        }

        @Override
        public boolean equals(Object obj) {
            // Identity matches first; otherwise any object of the same class counts as equal, so
            // any other instance of the class still equals INSTANCE.
            if (this != obj) {
                if (!(obj instanceof DismissReason.Back)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed constant, so equal instances always share a hash.
            return 1798572012;
        }

        @Override
        public String toString() {
            return "Back";
        }
    }

    public static final class Saved implements DismissReason {
        public static final Saved INSTANCE;

        static {
            INSTANCE = new Saved();
        }

        private Saved() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof DismissReason.Saved)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -63124446;
        }

        @Override
        public String toString() {
            return "Saved";
        }
    }
}
