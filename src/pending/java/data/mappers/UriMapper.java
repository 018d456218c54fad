package data.mappers;

import ak.q_2;

import android.net.Uri;

import coil3.Uri_androidKt;

public final class UriMapper implements Mapper {

    @Override
    public Object map(Object element, q_2 options) {
        // Any element that is not a Uri throws ClassCastException here.
        return this.mapUri(((Uri) element), options);
    }

    public coil3.Uri mapUri(Uri uri, q_2 options) {
        return Uri_androidKt.toCoilUri(uri);
    }
}
