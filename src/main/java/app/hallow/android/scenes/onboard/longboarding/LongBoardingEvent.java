/*
 * Declares six data-free events, each a final class with a private constructor and a public
 * INSTANCE typed as its own class. Each overrides equals to accept any object of the same class,
 * hashCode to return a fixed constant and toString to return its simple name. Handlers may
 * therefore compare events by reference, by equals or by instanceof and get the same result.
 */
package app.hallow.android.scenes.onboard.longboarding;

public interface LongBoardingEvent {
    final class ToGoogleSignIn implements LongBoardingEvent {
        /**
         * The field uses the qualified nested name; LongBoardingEvent.ToGoogleSignIn and
         * ToGoogleSignIn name the same class here.
         */
        public static final LongBoardingEvent.ToGoogleSignIn INSTANCE = new LongBoardingEvent.ToGoogleSignIn();

        private ToGoogleSignIn() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Null and other event types fail this test, and no field remains to compare once it
            // passes.
            if (!(o instanceof LongBoardingEvent.ToGoogleSignIn)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Equal objects must share a hash, and all ToGoogleSignIn objects are equal, so one
            // constant satisfies the contract.
            return 1445035282;
        }

        @Override
        public String toString() {
            // Returns only the simple name, without the enclosing interface or the hash suffix
            // that Object.toString would add.
            return "ToGoogleSignIn";
        }
    }

    final class ToAppleSignIn implements LongBoardingEvent {
        public static final LongBoardingEvent.ToAppleSignIn INSTANCE = new LongBoardingEvent.ToAppleSignIn();

        private ToAppleSignIn() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LongBoardingEvent.ToAppleSignIn)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 301221669;
        }

        @Override
        public String toString() {
            return "ToAppleSignIn";
        }
    }

    final class Back implements LongBoardingEvent {
        /**
         * Back follows the same singleton contract; equals, hashCode and toString would all need
         * changing together if a field were added.
         */
        public static final LongBoardingEvent.Back INSTANCE = new LongBoardingEvent.Back();

        private Back() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LongBoardingEvent.Back)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 429730691;
        }

        @Override
        public String toString() {
            return "Back";
        }
    }

    final class CheckNotificationsPermission implements LongBoardingEvent {
        /**
         * Holds no data, so one shared INSTANCE serves every time this event is sent.
         */
        public static final LongBoardingEvent.CheckNotificationsPermission INSTANCE = new LongBoardingEvent.CheckNotificationsPermission();

        private CheckNotificationsPermission() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LongBoardingEvent.CheckNotificationsPermission)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -36236981;
        }

        @Override
        public String toString() {
            return "CheckNotificationsPermission";
        }
    }

    final class Complete implements LongBoardingEvent {
        public static final LongBoardingEvent.Complete INSTANCE = new LongBoardingEvent.Complete();

        private Complete() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LongBoardingEvent.Complete)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Negative values are valid hash codes; only consistency with equals matters.
            return -968381995;
        }

        @Override
        public String toString() {
            return "Complete";
        }
    }

    final class OpenIntercom implements LongBoardingEvent {
        /**
         * Last of the six events; equality and text follow the same class-based pattern.
         */
        public static final LongBoardingEvent.OpenIntercom INSTANCE = new LongBoardingEvent.OpenIntercom();

        private OpenIntercom() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LongBoardingEvent.OpenIntercom)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1928137259;
        }

        @Override
        public String toString() {
            return "OpenIntercom";
        }
    }
}
