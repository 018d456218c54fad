/*
 * A size along one axis: either Undefined, a single shared instance, or Pixels, which holds an
 * int. Pixels sends equals, hashCode and toString through static helpers that take the raw int.
 * Its one creation path, of, rejects zero and negative values, so every Pixels holds at least 1.
 */
package sizing;

public interface Dimension {

    public static final class Undefined implements Dimension {
        public static final Undefined INSTANCE = new Undefined();

        private Undefined() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality is by type, so any Undefined equals any other; with a private constructor
            // only INSTANCE exists.
            return (other instanceof Undefined);
        }

        public int hashCode() {
            // A constant hash agrees with equals, because all Undefined values are equal.
            return -2093724603;
        }

        public String toString() {
            return "Undefined";
        }
    }

    public static final class Pixels implements Dimension {

        private final int value;

        private Pixels(int px) {
            this.value = px;
        }

        public static final Pixels of(int px) {
            return new Pixels(checkValue(px));
        }

        public static int checkValue(int px) {
            // For example, checkValue(0) and checkValue(-3) throw IllegalArgumentException, while
            // checkValue(1) returns 1.
            if (px <= 0) {
                throw new IllegalArgumentException("px must be > 0.");
            }
            return px;
        }

        /**
         * Compares only the stored int. A null or non-Pixels argument yields false.
         */
        public static boolean isEqual(int value, Object other) {
            if (!(other instanceof Pixels)) {
                return false;
            }
            return value == ((Pixels) other).value;
        }

        public static int hash(int value) {
            // The hash is the value itself, so Pixels.of(5).hashCode() is 5.
            return value;
        }

        public static String describe(int value) {
            // For example, Pixels.of(5).toString() gives "Pixels(px=5)".
            return "Pixels(px=" + value + ')';
        }

        public boolean equals(Object other) {
            return isEqual(this.value, other);
        }

        public final int getValue() {
            return this.value;
        }

        public int hashCode() {
            return hash(this.value);
        }

        public String toString() {
            return describe(this.value);
        }
    }
}
