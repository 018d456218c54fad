/*
 * Three singleton actions, OnBack, OnNotNow and OnRemindMe, sharing the ResultAction interface.
 * Each keeps its only object in INSTANCE behind a private constructor. equals matches any object
 * of the same class, hashCode is a per-class constant consistent with that, and toString returns
 * the simple class name. OnBack here is a separate type from FlowResult.OnBack, so the two never
 * compare equal even though both print as OnBack.
 */
package sms;

public interface ResultAction {

    final class OnBack implements ResultAction {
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
            return 180713625;
        }

        @Override
        public String toString() {
            return "OnBack";
        }
    }

    final class OnNotNow implements ResultAction {
        public static final OnNotNow INSTANCE = new OnNotNow();

        private OnNotNow() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OnNotNow)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash is enough because all OnNotNow objects are equal to one another.
            return -2070904267;
        }

        @Override
        public String toString() {
            return "OnNotNow";
        }
    }

    final class OnRemindMe implements ResultAction {
        public static final OnRemindMe INSTANCE = new OnRemindMe();

        private OnRemindMe() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OnRemindMe)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 646514735;
        }

        @Override
        public String toString() {
            return "OnRemindMe";
        }
    }
}
