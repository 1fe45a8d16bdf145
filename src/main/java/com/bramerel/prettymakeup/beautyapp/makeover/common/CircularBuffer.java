/*
 * Fixed-size ring of non-null items: add writes at its own position and wraps, overwriting older
 * slots, while poll and remove move a separate read position.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

public class CircularBuffer<T> {
    private Object[] buffer;
    private int writeIndex;
    private int readIndex;

    public CircularBuffer(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("Illegal Capacity: " + capacity);
        } else {
            this.buffer = new Object[capacity];
        }
    }

    public void add(T o) {
        if (null == o) {
            throw new IllegalArgumentException("Object can not be null");
        }
        this.buffer[writeIndex] = o;
        writeIndex = (writeIndex + 1) % this.buffer.length;
    }

    public boolean remove(T o) {
        for (int i = 0; i < buffer.length; i++) {
            // Matches by reference, not equals; the found value stays stored, and only the read
            // position moves past it.
            if (o == this.buffer[i]) {
                readIndex = (i + 1) % this.buffer.length;
                return true;
            }
        }
        return false;
    }

    public T poll() {
        Object remove = buffer[readIndex];
        // An empty slot yields null and leaves the read position unchanged.
        if (remove == null) return null;
        readIndex = (readIndex + 1) % this.buffer.length;
        return (T) remove;
    }
}
