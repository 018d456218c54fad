package data.mappers;

import ak.q_2;

import java.io.File;

import lj.i0_2;
import lj.j0_2;

public final class FileMapper implements Mapper {

    @Override
    public Object map(Object element, q_2 options) {
        return this.mapFile(((File) element), options);
    }

    public i0_2 mapFile(File file, q_2 options) {
        // Scheme "file" with file.getPath() as given, so a relative File yields a relative path.
        return j0_2.b("file", null, file.getPath(), null, null, null, 58, null);
    }
}
