package com.prilavio.e.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A convenience class to represent name-value pairs.
 */
public class MutablePair<F, S> {


    @Nullable
    public F first;
    @Nullable
    public S second;

    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public MutablePair(@Nullable F first, @Nullable S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link MutablePair} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     * equal
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
        if (!(o instanceof MutablePair)) {
            return false;
        }
        MutablePair<F, S> p = (MutablePair<F, S>) o;
        return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }

    private static boolean objectsEqual(Object a, Object b) {
        // Equal when both are null or a.equals(b); a null on one side only is unequal.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public int hashCode() {
        // XOR of element hashes; a pair (x, x) always hashes to 0, and (a, b) and (b, a) share a
        // hash.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    /**
     * Convenience method for creating an appropriately typed pair.
     *
     * @param a the first object in the Pair
     * @param b the second object in the pair
     * @return a Pair that is templatized with the types of a and b
     */
    @NonNull
    public static <A, B> MutablePair<A, B> create(@Nullable A a, @Nullable B b) {
        // Type arguments are inferred from the arguments, so callers need not spell them out.
        return new MutablePair<>(a, b);
    }

    @Override
    public String toString() {
        // Elements are joined by one space, so (null, null) prints as "Pair{null null}".
        return "Pair{" + first + " " + second + "}";
    }
}
