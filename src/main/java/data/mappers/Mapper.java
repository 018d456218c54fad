/*
 * Converts an element to another model, given coil request Options.
 */
package data.mappers;

import coil3.request.Options;

public interface Mapper {
    Object map(Object element, Options options);
}
