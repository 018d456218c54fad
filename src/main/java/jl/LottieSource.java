/*
 * Marks where a Lottie animation comes from; RawRes is the one variant shown, and it wraps a
 * single int resource id.
 */
package jl;

public interface LottieSource {

    public static final class RawRes implements LottieSource {
        private final int resId;

        private RawRes(int resId) {
            this.resId = resId;
        }

        public static final RawRes boxImpl(int resId) {
            return new RawRes(resId);
        }

        /**
         * Returns the id unchanged and performs no check, so any int, including zero or a negative
         * value, is accepted.
         */
        public static int constructorImpl(int resId) {
            return resId;
        }

        public static boolean equalsImpl(int resId, Object other) {
            return (other instanceof RawRes) && resId == ((RawRes) other).getResId();
        }

        /**
         * The hash is the id itself, so a RawRes with id 7 hashes to 7 and equals only another
         * RawRes whose id is 7.
         */
        public static int hashCodeImpl(int resId) {
            return resId;
        }

        public static String toStringImpl(int resId) {
            return "RawRes(resId=" + resId + ")";
        }

        public boolean equals(Object obj) {
            return equalsImpl(this.resId, obj);
        }

        public final int getResId() {
            return this.resId;
        }

        public int hashCode() {
            return hashCodeImpl(this.resId);
        }

        public String toString() {
            return toStringImpl(this.resId);
        }
    }
}
