/*
 * Returns an object's identity hash, ignoring any overridden hashCode.
 */
package util;

public abstract class IdentityUtils {

    public static final int identityHashOf(Object value) {

        return System.identityHashCode(value);

    }

}
