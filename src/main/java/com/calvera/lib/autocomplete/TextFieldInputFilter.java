/*
 * An InputFilter that drops any character found in FORBIDDEN_CHARACTERS and turns each newline
 * into a space. It returns null when nothing changed, which tells the framework to keep the input
 * as typed. When text did change and the source carries spans, it tries to copy those spans onto
 * the filtered text.
 */
package com.calvera.lib.autocomplete;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@link TextFieldInputFilter} is to remove characters that shouldn't be entered into a
 * text field. Line breaks are replaced with spaces.
 */
public class TextFieldInputFilter implements InputFilter {

    private static final String FORBIDDEN_CHARACTERS = "\"\u00A4\u00A6|\u00A7\\";

    private static final Logger LOG = LoggerFactory.getLogger(TextFieldInputFilter.class.getSimpleName());

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Set whenever any character is removed or replaced, not only when text gets shorter.
        boolean truncated = false;
        StringBuilder sb = new StringBuilder();

        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (FORBIDDEN_CHARACTERS.indexOf(c) >= 0) {
                LOG.debug("Removed character " + c + " from text field");
                truncated = true;
            } else if (c == '\n') {
                truncated = true;
                sb.append(' ');
            } else {
                sb.append(c);
            }
        }
        // Per the InputFilter contract, null means the source range is accepted unchanged.
        if (truncated) {

            String s = sb.toString();
            if (source instanceof Spanned) {
                SpannableString spannable = new SpannableString(s);
                try {
                    // Source offsets map directly onto the filtered string, which starts at 0. If
                    // removals make it shorter, a span reaching past its end throws. Example: a
                    // span over 0..4 of a four-character source that loses one character exceeds
                    // the three-character result.
                    TextUtils.copySpansFrom((Spanned) source,
                            start, end, null, spannable, 0);
                    return spannable;
                } catch (IndexOutOfBoundsException e) {
                    // The filtered text is then returned without spans.
                    LOG.warn("Unable to copy spans. Using the source as-is. ", e);
                }
            }

            return s;
        } else {
            return null;
        }
    }
}
