/*
 * Gathers the shortened onboarding events as classes nested in one interface, so a handler can
 * branch on the runtime type. Start, Skip, Continue, Finish and Retry carry no data and are
 * singletons behind private constructors. They keep Object's equals, so they compare by identity.
 * ToggleDiscoverable carries one flag and compares by value.
 */
package app.hallow.android.scenes.community.onboarding.shortened;

public interface ShortenedOnboardingEvent {
    final class Start implements ShortenedOnboardingEvent {
        /**
         * The private constructor leaves INSTANCE as the sole object of this class, so == and
         * equals agree.
         */
        static public final Start INSTANCE = new Start();

        private Start() {}
    }

    final class Skip implements ShortenedOnboardingEvent {
        static public final Skip INSTANCE = new Skip();

        private Skip() {}
    }

    final class Continue implements ShortenedOnboardingEvent {
        static public final Continue INSTANCE = new Continue();

        private Continue() {}
    }

    final class Finish implements ShortenedOnboardingEvent {
        static public final Finish INSTANCE = new Finish();

        private Finish() {}
    }

    final class Retry implements ShortenedOnboardingEvent {
        static public final Retry INSTANCE = new Retry();

        private Retry() {}
    }

    final class ToggleDiscoverable implements ShortenedOnboardingEvent {
        public final boolean isChecked() {
            return isChecked;
        }

        private final boolean isChecked;

        public ToggleDiscoverable(boolean isChecked) {
            this.isChecked = isChecked;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ToggleDiscoverable)) {
                return false;
            }
            ToggleDiscoverable that = (ToggleDiscoverable) o;
            // Two toggles are equal when their flags match, so new ToggleDiscoverable(true) equals
            // any other true toggle.
            return isChecked == that.isChecked;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false, consistent with equals.
            return Boolean.hashCode(isChecked);
        }

        @Override
        public String toString() {
            return "ToggleDiscoverable(isChecked=" + isChecked + ")";
        }
    }
}
