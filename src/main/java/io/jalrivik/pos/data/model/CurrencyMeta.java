/*
 * Immutable value pairing a base and an exponent, compared by both numbers. BASE_TEN_EXP_TWO is
 * the shared instance for base 10 and exponent 2.
 */
package io.jalrivik.pos.data.model;

public final class CurrencyMeta {

    public static final CurrencyMeta BASE_TEN_EXP_TWO = new CurrencyMeta(10, 2);

    private final int base;
    private final int exponent;

    public CurrencyMeta(int base, int exponent) {
        this.base = base;
        this.exponent = exponent;
    }

    public int getBase() {
        return base;
    }

    public int getExponent() {
        return exponent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrencyMeta)) return false;
        CurrencyMeta that = (CurrencyMeta) o;
        return base == that.base && exponent == that.exponent;
    }

    /**
     * Consistent with equals: (10, 2) hashes to 31*10+2 = 312. Different pairs can collide, for
     * example (0, 31) and (1, 0) both give 31, and equals still tells them apart.
     */
    @Override
    public int hashCode() {
        return 31 * base + exponent;
    }

    @Override
    public String toString() {
        return "CurrencyMeta{base=" + base + ", exponent=" + exponent + '}';
    }
}
