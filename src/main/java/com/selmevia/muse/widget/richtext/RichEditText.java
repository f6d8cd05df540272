package com.selmevia.muse.widget.richtext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The comment input: an EditText whose @user and #topic# parts are coloured by RichEditBuilder
 * and whose emoji are plain characters, so its real text is just the typed text.
 */
public class RichEditText extends AppCompatEditText {

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The text without its colour spans, trimmed. */
    public String getRealText() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
