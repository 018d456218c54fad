package data.mappers;

import ak.q_2;

import coil3.Uri;
import coil3.UriKt;

public final class StringMapper implements Mapper {

    @Override
    public Object map(Object element, q_2 options) {
        return this.mapString(((String) element), options);
    }

    public Uri mapString(String value, q_2 options) {
        // The string is passed on unchanged, with no scheme check here.
        return UriKt.toUri(value);
    }
}
