/*
 * Matches space-separated filter words against text, ignoring case, and reports which character
 * ranges they cover. create splits the filter into words. The instance findSearchSpans scans a
 * haystack once, drops each word after its first hit, and merges nearby hits into SearchSpan
 * ranges. filteredSearchableSpans runs this over each Searchable's title and keeps only the items
 * where every word was found. The static findSearchSpans treats a null or empty filter as no
 * match.
 */
package com.calvera.lib.fox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvera.lib.fox.utils.StringLengthComparator;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class SearchFilter {

    private final String[] words;

    private SearchFilter(final String[] words) {
        this.words = words;
    }

    /**
     * Splitting on single spaces gives empty words where spaces repeat; findSearchSpans skips
     * them.
     */
    public static SearchFilter create(final String filterText) {
        final String[] words = filterText.split(" ");
        return new SearchFilter(words);
    }

    @NonNull
    public static <T extends Searchable> Map<T, List<SearchSpan>> filteredSearchableSpans(@NonNull final Collection<T> searchableList,
                                                                                          @NonNull final String filterText) {
        // LinkedHashMap keeps matching items in input order. An empty filterText splits into one
        // empty word, so every item is kept, each with an empty span list.
        final Map<T, List<SearchSpan>> filtered = new LinkedHashMap<>();
        final SearchFilter searchFilter = create(filterText);

        for (final T searchable : searchableList) {
            final String searchTitle = searchable.getSearchTitle();
            // A null title is searched as an empty string, which matches only when the filter has
            // no non-empty words.
            final List<SearchSpan> foundSpans = searchFilter.findSearchSpans(searchTitle != null ? searchTitle : "");
            if (foundSpans != null) {
                filtered.put(searchable, foundSpans);
            }
        }

        return filtered;
    }

    @Nullable
    public static List<SearchSpan> findSearchSpans(@NonNull final String haystack,
                                                   @Nullable final String filterText) {
        // Here an empty filter gives null, whereas the instance method returns an empty list when
        // there are no words.
        if (filterText == null || filterText.length() == 0) {
            return null;
        } else {
            return create(filterText).findSearchSpans(haystack);
        }
    }

    /**
     * Finds the spans of the haystack covered by all filter words, ignoring case.
     * Candidate positions are pre-filtered by comparing the first char of each word.
     * Returns null if some word is not found.
     */
    @Nullable
    public List<SearchSpan> findSearchSpans(@NonNull final String haystack) {
        // Kept in the comparator's order; words it ranks equal are stored once, so a repeated word
        // needs only one hit.
        final TreeSet<String> reversedSortedWords = new TreeSet<>(new StringLengthComparator());
        for (final String word : words) {
            if (word.length() > 0) {
                reversedSortedWords.add(word);
            }
        }
        // With no words to find, the haystack counts as matched, with no spans.
        if (reversedSortedWords.isEmpty()) {
            return Collections.emptyList();
        }

        // These lists follow the set's iteration order; the three iterators below advance and
        // remove together to stay aligned.
        final List<Character> lowerCaseFirstLetterList = new LinkedList<>();
        final List<Character> upperCaseFirstLetterList = new LinkedList<>();
        for (final String word : reversedSortedWords) {
            final char start = word.charAt(0);
            lowerCaseFirstLetterList.add(Character.toLowerCase(start));
            upperCaseFirstLetterList.add(Character.toUpperCase(start));
        }

        List<SearchSpan> foundSpans = null;
        int beginSpan = -1;
        int endSpan = -1;

        final int n = haystack.length();
        // The bound is re-read on each pass against the last word still unmatched, so the scan
        // stops once that word can no longer fit. For example, with a 10-char haystack and a
        // 3-char last word, i runs from 0 to 7.
        for (int i = 0; i <= n - reversedSortedWords.last().length(); ++i) {
            final char currentChar = haystack.charAt(i);

            final Iterator<String> wordIter = reversedSortedWords.iterator();
            final Iterator<Character> lowerCaseFirstLetterIterator = lowerCaseFirstLetterList.iterator();
            final Iterator<Character> upperCaseFirstLetterIterator = upperCaseFirstLetterList.iterator();

            while (wordIter.hasNext()) {
                final String word = wordIter.next();
                final char lowerCase = lowerCaseFirstLetterIterator.next();
                final char upperCase = upperCaseFirstLetterIterator.next();
                // A quick first-letter check in either case runs before the full case-insensitive
                // comparison.
                if (currentChar == lowerCase
                        || currentChar == upperCase) {
                    final int length = word.length();
                    if (haystack.regionMatches(true, i, word, 0, length)) {
                        // Spans are half-open: begin is the first matched char and end is one past
                        // the last.
                        final int currentEndSpan = i + length;
                        if (beginSpan >= 0) {
                            // A hit that starts inside the open span, at its end, or one char past
                            // its end joins it. For "foo bar" with words foo and bar, foo gives
                            // 0..3; bar starts at 4 and 4 <= 3+1, so one span 0..7 also covers the
                            // space.
                            if (i <= endSpan + 1) {
                                if (currentEndSpan > endSpan) {
                                    endSpan = currentEndSpan;
                                }
                            } else {
                                // Otherwise the open span is stored and a new one starts at this
                                // hit; i only grows, so spans come out in order.
                                if (foundSpans == null) {
                                    foundSpans = new LinkedList<>();
                                }
                                foundSpans.add(new SearchSpan(beginSpan, endSpan));
                                beginSpan = i;
                                endSpan = currentEndSpan;
                            }
                        } else {
                            beginSpan = i;
                            endSpan = currentEndSpan;
                        }

                        // Only a word's first occurrence is marked; later occurrences produce no
                        // span.
                        wordIter.remove();
                        upperCaseFirstLetterIterator.remove();
                        lowerCaseFirstLetterIterator.remove();
                    }
                }
            }

            // Every word is found, so the open span is closed and the result returned.
            if (reversedSortedWords.isEmpty()) {
                if (foundSpans == null) {
                    foundSpans = new LinkedList<>();
                }
                foundSpans.add(new SearchSpan(beginSpan, endSpan));
                return foundSpans;
            }
        }
        // The scan ended with at least one word never found.
        return null;
    }
}
