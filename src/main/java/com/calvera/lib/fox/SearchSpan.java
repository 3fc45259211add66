/*
 * Holds an immutable half-open character range [begin, end) produced by SearchFilter, compared by
 * value.
 */
package com.calvera.lib.fox;

public class SearchSpan {
    public final int begin;
    public final int end;

    public SearchSpan(final int begin, final int end) {
        this.begin = begin;
        this.end = end;
    }

    @Override
    public boolean equals(final Object other) {
        return other != null
                && other instanceof SearchSpan
                && begin == ((SearchSpan) other).begin
                && end == ((SearchSpan) other).end;
    }

    @Override
    public int hashCode() {
        // Reversing end's bits moves it into the high bits, so swapped pairs such as (1,2) and
        // (2,1) hash differently.
        return begin ^ Integer.reverse(end);
    }
}
