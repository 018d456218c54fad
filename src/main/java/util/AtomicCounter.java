/*
 * Int counter backed by AtomicInteger, so concurrent increments and decrements are not lost; both
 * return the updated value, for example increment from 0 returns 1.
 */
package util;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {

    private final AtomicInteger count;

    public final int decrement() {

        return this.count.decrementAndGet();

    }

    public final int current() {

        return this.count.get();

    }

    public final int increment() {

        return this.count.incrementAndGet();

    }

    public AtomicCounter(int initialValue) {

        this.count = new AtomicInteger(initialValue);

    }

}
