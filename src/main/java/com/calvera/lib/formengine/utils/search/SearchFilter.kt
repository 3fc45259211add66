/*
 * Matches a space-separated filter against text case-insensitively, requiring every word to
 * appear, and reports the matches as merged index spans. The companion splits filters into words
 * and applies one filter to many Searchable titles, dropping items that miss any word. The
 * instance scan consumes each word at its first hit and closes a span whenever a gap appears.
 */
package com.calvera.lib.formengine.utils.search

import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable
import java.util.LinkedList

class SearchFilter private constructor(private val words: Array<String>) {
    companion object {
        /**
         * Trailing empty pieces are dropped, so "" and " " give no words; empty pieces from
         * doubled spaces are skipped during matching.
         */
        fun create(filter: String): SearchFilter =
                filter.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
                    SearchFilter(it)
                }

        /**
         * A null title counts as ""; an empty filter keeps every searchable with an empty span
         * list.
         */
        fun <T : Searchable> filteredSearchableSpans(searchables: Collection<T>, filter: String): Map<T, List<SearchSpan>> {
            val searchFilter = SearchFilter.create(filter)
            return searchables
                    .mapNotNull { searchable ->
                        val searchTitle = searchable.searchTitle ?: ""
                        searchFilter.findSearchSpans(searchTitle)?.let { spans ->
                            Pair(searchable, spans)
                        }
                    }
                    .toMap()
        }

        /**
         * Unlike the instance method, a null or empty filter gives null here, not an empty list.
         */
        fun findSearchSpans(src: String, filter: String?): List<SearchSpan>? =
                when {
                    filter.isNullOrEmpty() -> null
                    else -> SearchFilter.create(filter!!).findSearchSpans(src)
                }
    }

    fun findSearchSpans(src: String): List<SearchSpan>? {
        // The set drops duplicate words, so a repeated word needs only one occurrence.
        val words = this.words.filter { it.isNotEmpty() }.toMutableSet()
        if (words.isEmpty()) return emptyList()

        // Index-aligned first letters give a cheap check before the full regionMatches.
        val wordLowerCaseList = words.map { it[0].toLowerCase() }.toMutableList()
        val wordUpperCaseList = words.map { it[0].toUpperCase() }.toMutableList()
        val spans = LinkedList<SearchSpan>()
        var spanStart = -1
        var spanEnd = -1
        val srcLen = src.length
        var index = 0
        // The bound follows the last remaining word, since matched words are removed
        while (index <= srcLen - words.last().length) {
            val srcLetter = src[index]
            val wordsIt = words.iterator()
            val wordsLowerCaseIt = wordLowerCaseList.iterator()
            val wordsUpperCaseIt = wordUpperCaseList.iterator()
            while (wordsIt.hasNext()) {
                val word = wordsIt.next()
                val wordLowerCase = wordsLowerCaseIt.next()
                val wordUpperCase = wordsUpperCaseIt.next()
                if (srcLetter == wordLowerCase || srcLetter == wordUpperCase) {
                    val wordLen = word.length
                    if (src.regionMatches(index, word, 0, wordLen, true)) {
                        val wordEnd = index + wordLen
                        if (spanEnd >= 0) {
                            // Ends are exclusive, so one separator character still merges: with
                            // "red car", red gives 0..3, and car at 4 passes 4 <= 4 and extends
                            // the span to 7.
                            if (index <= spanEnd + 1) {
                                if (wordEnd > spanEnd) {
                                    spanEnd = wordEnd
                                }
                            } else {
                                spans.add(SearchSpan(spanStart, spanEnd))
                                spanStart = index
                                spanEnd = wordEnd
                            }
                        } else {
                            spanStart = index
                            spanEnd = wordEnd
                        }
                        wordsIt.remove()
                        wordsLowerCaseIt.remove()
                        wordsUpperCaseIt.remove()
                    }
                }
            }
            // The open span is only flushed here, since spans are otherwise added when a new one
            // starts.
            if (words.isEmpty()) {
                spans.add(SearchSpan(spanStart, spanEnd))
                return spans
            }
            index++
        }
        // At least one word stayed unmatched, including when src is shorter than the remaining
        // word.
        return null
    }
}
