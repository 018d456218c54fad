/*
 * Turns an okio Path into a coil file-scheme Uri from its toString text, using the platform
 * separator. A non-Path element throws ClassCastException.
 */
package data.mappers;

import coil3.request.Options;

import okio.Path;

import coil3.UriKt;

public final class PathMapper implements Mapper {

    @Override
    public Object map(Object element, Options options) {
        return this.mapPath(((Path) element), options);
    }

    public coil3.Uri mapPath(Path path, Options options) {
        return UriKt.Uri("file", null, path.toString(), null, null, java.io.File.separator);
    }
}
