package data.mappers;

import ak.q_2;

import android.net.Uri;

import lj.i0_2;
import lj.k0_2;

public final class UriMapper implements Mapper {

    @Override
    public Object map(Object element, q_2 options) {
        // Any element that is not a Uri throws ClassCastException here.
        return this.mapUri(((Uri) element), options);
    }

    public i0_2 mapUri(Uri uri, q_2 options) {
        return k0_2.b(uri);
    }
}
