package data.mappers;

import ak.q_2;

public interface Mapper {
    /**
     * Element is untyped; each implementation casts it, so the wrong type throws
     * ClassCastException.
     */
    Object map(Object element, q_2 options);
}
