/*
 * A pair of two values, a and b, fixed at construction and printed as "(a, b)"; either value may
 * be null.
 */
package com.zenrino.utils;

public final class Tuple {

    private Tuple() {
    }

    public static class T2<A, B> {
        public final A a;
        public final B b;

        public T2(A a, B b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public String toString() {
            return "(" + a + ", " + b + ")";
        }
    }
}
