package data.mappers;

import ak.q_2;

import fc0.i0_2;

import coil3.UriKt;

public final class PathMapper implements Mapper {

    @Override
    public Object map(Object element, q_2 options) {
        return this.mapPath(((i0_2) element), options);
    }

    public coil3.Uri mapPath(i0_2 path, q_2 options) {
        // Scheme "file" with the path's toString() used unchanged as the path.
        return UriKt.Uri("file", null, path.toString(), null, null, java.io.File.separator);
    }
}
