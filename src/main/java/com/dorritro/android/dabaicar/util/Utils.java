/*
 * Static helpers for dp-to-pixel conversion, blank checks, coloured phrase text built in a
 * SpannableStringBuilder, showing and hiding the soft keyboard, and clearing an EditText; null
 * arguments make the view helpers do nothing.
 */
package com.dorritro.android.dabaicar.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Utils {

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isNullOrEmptyString(String s) {
        // A whitespace-only string counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * Not null, and for a char sequence not blank.
     */
    public static boolean isNotEmpty(Object o) {
        if (o instanceof CharSequence) {
            // Blank text such as "  " counts as empty; any other non-null object counts as
            // present.
            return !isNullOrEmptyString(o.toString());
        }
        return o != null;
    }

    /**
     * The text with each "&lt;phrase&gt;" shown in highlightColor (brackets dropped) and the rest in
     * normalColor.
     */
    public static CharSequence colorPhraseText(String text, int highlightColor, int normalColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(text)) {
            return builder;
        }
        // Walks the text one bracket pair at a time: "a<b>c" gives "a" normal, "b" highlighted and
        // "c" normal. A '<' with no later '>' leaves the rest as normal text, brackets included
        // ("a<b" stays whole), and "<a<b>" highlights "a<b". A stray '>' before any '<' stays as
        // plain text.
        int i = 0;
        while (i < text.length()) {
            int open = text.indexOf('<', i);
            int close = open < 0 ? -1 : text.indexOf('>', open + 1);
            if (open < 0 || close < 0) {
                appendColored(builder, text.substring(i), normalColor);
                break;
            }
            appendColored(builder, text.substring(i, open), normalColor);
            appendColored(builder, text.substring(open + 1, close), highlightColor);
            i = close + 1;
        }
        return builder;
    }

    public static CharSequence formatHighlightText(String text, int highlightColor, int normalColor) {
        return colorPhraseText(text, highlightColor, normalColor);
    }

    private static void appendColored(SpannableStringBuilder builder, String part, int color) {
        // Empty parts, such as "<>" or text that starts with '<', add no span.
        if (part.length() == 0) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        // The span covers only the part just appended; EXCLUSIVE_EXCLUSIVE keeps text appended
        // later from taking this colour.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void showSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        // Puts the cursor after the existing text.
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideSoftKeyboard(activity);
    }

    public static void clearEditText(EditText editText) {
        if (editText != null) {
            editText.setText("");
        }
    }

}
