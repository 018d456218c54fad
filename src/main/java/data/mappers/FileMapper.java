/*
 * Turns a java.io.File into a coil file-scheme Uri built from File.getPath, so relative paths stay
 * relative, using the platform separator.
 */
package data.mappers;

import coil3.request.Options;

import java.io.File;

import coil3.Uri;
import coil3.UriKt;

public final class FileMapper implements Mapper {

    @Override
    public Object map(Object element, Options options) {
        return this.mapFile(((File) element), options);
    }

    public Uri mapFile(File file, Options options) {
        return UriKt.Uri("file", null, file.getPath(), null, null, java.io.File.separator);
    }
}
