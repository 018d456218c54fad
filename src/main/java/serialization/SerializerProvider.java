/*
 * Declares a lookup returning a KSerializer for a Kotlin class reference.
 */
package serialization;

import kotlinx.serialization.KSerializer;

public interface SerializerProvider {
    KSerializer serializerFor(kotlin.reflect.KClass kClass);
}
