/*
 * Parses a String into a coil Uri with toUri, without checking its scheme or form.
 */
package data.mappers;

import coil3.request.Options;

import coil3.Uri;
import coil3.UriKt;

public final class StringMapper implements Mapper {

    @Override
    public Object map(Object element, Options options) {
        return this.mapString(((String) element), options);
    }

    public Uri mapString(String value, Options options) {
        return UriKt.toUri(value);
    }
}
