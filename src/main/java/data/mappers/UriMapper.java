/*
 * Converts an android.net.Uri to the equivalent coil Uri through toCoilUri. A non-Uri element
 * throws ClassCastException.
 */
package data.mappers;

import coil3.request.Options;

import android.net.Uri;

import coil3.Uri_androidKt;

public final class UriMapper implements Mapper {

    @Override
    public Object map(Object element, Options options) {
        return this.mapUri(((Uri) element), options);
    }

    public coil3.Uri mapUri(Uri uri, Options options) {
        return Uri_androidKt.toCoilUri(uri);
    }
}
