/*
 * Declares a callback taking a Kotlin class reference and a list and returning any object.
 */
package serialization;

import java.util.List;

public interface FunctionInvoker {
    Object invoke(kotlin.reflect.KClass kClass, List list);
}
