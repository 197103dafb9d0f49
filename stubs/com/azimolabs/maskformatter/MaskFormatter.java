// Stand-in for MaskFormatter (not served by any registry here): a TextWatcher that rewrites what is typed
// into an EditText to fit a mask. In the mask '9' takes a digit, 'A' a letter, '*' a letter or digit; any
// other character is a literal separator, inserted before the next typed character. Extra input is dropped.
package com.azimolabs.maskformatter;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskFormatter implements TextWatcher {
    private final String mask;
    private final EditText editText;
    private boolean formatting;

    public MaskFormatter(String mask, EditText editText) {
        this.mask = mask;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || s == null) {
            return;
        }
        String text = s.toString();
        int cursor = Selection.getSelectionEnd(s);
        // Characters typed before the cursor that survive formatting decide where the cursor goes back.
        int keptBeforeCursor = raw(format(text.substring(0, cursor < 0 ? text.length() : cursor))).length();
        String formatted = format(text);
        if (!formatted.equals(text)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            Selection.setSelection(s, positionAfter(formatted, keptBeforeCursor));
        }
    }

    // Mask placeholders' characters of the current text, without the separators.
    public String getRawTextValue() {
        return raw(format(editText.getText().toString()));
    }

    private String format(String input) {
        StringBuilder out = new StringBuilder();
        int m = 0;
        for (int i = 0; i < input.length() && m < mask.length(); i++) {
            char c = input.charAt(i);
            // A typed separator that matches the mask at this point is simply kept.
            if (!isPlaceholder(mask.charAt(m)) && c == mask.charAt(m)) {
                out.append(c);
                m++;
                continue;
            }
            int next = m;
            while (next < mask.length() && !isPlaceholder(mask.charAt(next))) {
                next++;
            }
            if (next == mask.length() || !fits(mask.charAt(next), c)) {
                continue;
            }
            out.append(mask, m, next).append(c);
            m = next + 1;
        }
        return out.toString();
    }

    private String raw(String formatted) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < formatted.length(); i++) {
            if (isPlaceholder(mask.charAt(i))) {
                out.append(formatted.charAt(i));
            }
        }
        return out.toString();
    }

    // Index in formatted just after its count-th placeholder character.
    private int positionAfter(String formatted, int count) {
        if (count == 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (isPlaceholder(mask.charAt(i)) && ++seen == count) {
                return i + 1;
            }
        }
        return formatted.length();
    }

    private static boolean isPlaceholder(char m) {
        return m == '9' || m == 'A' || m == '*';
    }

    private static boolean fits(char m, char c) {
        switch (m) {
            case '9':
                return Character.isDigit(c);
            case 'A':
                return Character.isLetter(c);
            default:
                return Character.isLetterOrDigit(c);
        }
    }
}
