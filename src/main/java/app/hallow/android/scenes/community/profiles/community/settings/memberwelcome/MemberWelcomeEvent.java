/*
 * Lists the member welcome settings events as singleton classes nested in one interface. Each
 * class has a private constructor and a public INSTANCE. Each also overrides equals, hashCode and
 * toString, so any two objects of the same class are equal, hash to one fixed constant and print
 * as the bare class name. A handler can therefore match an event with equals, instanceof or a
 * reference check and get the same answer.
 */
package app.hallow.android.scenes.community.profiles.community.settings.memberwelcome;

public interface MemberWelcomeEvent {
    final class OnLoad implements MemberWelcomeEvent {
        static public final OnLoad INSTANCE = new OnLoad();

        private OnLoad() {}

        /**
         * Returns true for any OnLoad, not only this reference; with the private constructor the
         * two tests coincide.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate null
            // check.
            if (!(o instanceof OnLoad)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant is enough here. Every OnLoad object is equal to every other, so
            // they must share one hash, and a single value needs no spreading.
            return -1765197145;
        }

        @Override
        public String toString() {
            // Prints only the class name, since there are no fields to show.
            return "OnLoad";
        }
    }

    final class OnWelcomeMessageToggle implements MemberWelcomeEvent {
        /**
         * Singleton event; equality, hash and text follow the same pattern as OnLoad.
         */
        static public final OnWelcomeMessageToggle INSTANCE = new OnWelcomeMessageToggle();

        private OnWelcomeMessageToggle() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnWelcomeMessageToggle)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Only agreement with equals is required of this value. The distinct constants per
            // class just keep different events from sharing a hash in the same set.
            return 238140858;
        }

        @Override
        public String toString() {
            return "OnWelcomeMessageToggle";
        }
    }

    final class OnIntroPostToggle implements MemberWelcomeEvent {
        static public final OnIntroPostToggle INSTANCE = new OnIntroPostToggle();

        private OnIntroPostToggle() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnIntroPostToggle)) {
                return false;
            }
            // Reaching this line means o is an OnIntroPostToggle, and since the class has no state
            // that alone makes it equal.
            return true;
        }

        @Override
        public int hashCode() {
            return 1574472511;
        }

        @Override
        public String toString() {
            return "OnIntroPostToggle";
        }
    }

    final class OnSelectedIcebreakersClick implements MemberWelcomeEvent {
        static public final OnSelectedIcebreakersClick INSTANCE = new OnSelectedIcebreakersClick();

        private OnSelectedIcebreakersClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnSelectedIcebreakersClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1647539474;
        }

        @Override
        public String toString() {
            return "OnSelectedIcebreakersClick";
        }
    }

    final class OnDefaultMessageClick implements MemberWelcomeEvent {
        static public final OnDefaultMessageClick INSTANCE = new OnDefaultMessageClick();

        private OnDefaultMessageClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnDefaultMessageClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 233161409;
        }

        @Override
        public String toString() {
            return "OnDefaultMessageClick";
        }
    }

    final class OnIcebreakersUpdated implements MemberWelcomeEvent {
        static public final OnIcebreakersUpdated INSTANCE = new OnIcebreakersUpdated();

        private OnIcebreakersUpdated() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnIcebreakersUpdated)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // In a HashSet mixed with other events, this constant places every
            // OnIcebreakersUpdated in one bucket, where equals then confirms the match by class.
            return -816314166;
        }

        @Override
        public String toString() {
            return "OnIcebreakersUpdated";
        }
    }

    final class OnBackPressed implements MemberWelcomeEvent {
        static public final OnBackPressed INSTANCE = new OnBackPressed();

        private OnBackPressed() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnBackPressed)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -802948006;
        }

        @Override
        public String toString() {
            return "OnBackPressed";
        }
    }

    final class DismissError implements MemberWelcomeEvent {
        /**
         * Like the other events, DismissError has no fields, so one shared INSTANCE stands for
         * every occurrence.
         */
        static public final DismissError INSTANCE = new DismissError();

        private DismissError() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DismissError)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 972699488;
        }

        @Override
        public String toString() {
            return "DismissError";
        }
    }
}
