/*
 * An immutable pair of two values with value-based equality. The fields are public and final, with
 * getters and a static factory as other ways to reach or build them.
 */
package io.jalrivik.pos.util.model.velocityReceiptTemplate;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> create(F first, S second) {
        return new Pair<>(first, second);
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also lets subclasses compare equal, and the type parameters are not checked.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) o;
        // Each side is compared in a null-safe way, so two null firsts count as equal.
        return (first == null ? other.first == null : first.equals(other.first))
                && (second == null ? other.second == null : second.equals(other.second));
    }

    @Override
    public int hashCode() {
        // The XOR hash gives Pair(a, a) a hash of 0, and swapped pairs such as (a, b) and (b, a)
        // share a hash while not being equal.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        // Example: Pair{1, x}.
        return "Pair{" + first + ", " + second + "}";
    }
}
