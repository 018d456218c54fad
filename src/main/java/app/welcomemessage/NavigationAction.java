/*
 * Navigation actions as singleton types. OnBack is the only member, with type-based equality and a
 * fixed hash.
 */
package app.welcomemessage;

public interface NavigationAction {

    public static final class OnBack implements NavigationAction {
        public static final OnBack INSTANCE = new OnBack();

        private OnBack() {
        }

        @Override
        public boolean equals(Object obj) {
            // Type check plus a private constructor make INSTANCE the only object that compares
            // equal.
            return this == obj || (obj instanceof OnBack);
        }

        @Override
        public int hashCode() {
            return -1090371499;
        }

        @Override
        public String toString() {
            return "OnBack";
        }
    }
}
