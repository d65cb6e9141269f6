package com.github.jalvorix.webappbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.github.jalvorix.webappbox.R;
import com.github.jalvorix.webappbox.data.URLPattern;
import com.github.jalvorix.webappbox.databinding.WidgetPatternBinding;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Edits a URL pattern: its text and whether it is a regex. It only hands back a valid pattern and
 * shows why the text is not one.
 */
public class PatternEditor extends ViewStateLayout {
    private final WidgetPatternBinding binding;

    public PatternEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WidgetPatternBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Shows pattern; null shows no text and a regex box not checked. */
    public void setPattern(URLPattern pattern) {
        binding.setPattern(pattern);
        // Applies the binding at once rather than on the next frame, so a getPattern right after
        // this reads the new text and box.
        binding.executePendingBindings();
    }

    /**
     * The pattern as edited (with no id), or null with the reason on its row: the text is empty, a
     * regex that does not compile, or a plain pattern that is not a URL.
     */
    public URLPattern getPattern() {
        // Trimmed, so surrounding spaces are neither checked nor saved, and text of only spaces
        // counts as empty.
        String text = binding.textInput.edit.getText().toString().trim();
        boolean regex = binding.checkbox.isChecked();
        if (text.isEmpty()) {
            setError(getContext().getString(R.string.error_empty));
            return null;
        }
        if (regex) {
            try {
                // Only the syntax is checked; the text is kept as typed, not the compiled pattern.
                Pattern.compile(text);
            } catch (PatternSyntaxException e) {
                setError(getContext().getString(R.string.error_regex, e.getDescription()));
                return null;
            }
        } else if (!URLPattern.isValidUrl(text)) {
            setError(getContext().getString(R.string.error_url));
            return null;
        }
        // Clears an error left by an earlier call that failed.
        setError(null);
        // Id 0: the caller gives it the id of the item being edited.
        return new URLPattern(0, text, regex);
    }

    /** Shows error on the pattern's row; null clears it. */
    public void setError(CharSequence error) {
        binding.textInput.layout.setError(error);
    }
}
