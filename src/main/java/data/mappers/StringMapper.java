package data.mappers;

import ak.q_2;

import lj.i0_2;
import lj.j0_2;

public final class StringMapper implements Mapper {

    @Override
    public Object map(Object element, q_2 options) {
        return this.mapString(((String) element), options);
    }

    public i0_2 mapString(String value, q_2 options) {
        // The string is passed on unchanged, with no scheme check here.
        return j0_2.j(value, null, 1, null);
    }
}
