package data.mappers;

import ak.q_2;

import fc0.i0_2;

import lj.j0_2;

public final class PathMapper implements Mapper {

    @Override
    public Object map(Object element, q_2 options) {
        return this.mapPath(((i0_2) element), options);
    }

    public lj.i0_2 mapPath(i0_2 path, q_2 options) {
        // Scheme "file" with the path's toString() used unchanged as the path.
        return j0_2.b("file", null, path.toString(), null, null, null, 58, null);
    }
}
