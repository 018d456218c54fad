package data.mappers;

import ak.q_2;

import java.io.File;

import coil3.Uri;
import coil3.UriKt;

public final class FileMapper implements Mapper {

    @Override
    public Object map(Object element, q_2 options) {
        return this.mapFile(((File) element), options);
    }

    public Uri mapFile(File file, q_2 options) {
        // Scheme "file" with file.getPath() as given, so a relative File yields a relative path.
        return UriKt.Uri("file", null, file.getPath(), null, null, java.io.File.separator);
    }
}
