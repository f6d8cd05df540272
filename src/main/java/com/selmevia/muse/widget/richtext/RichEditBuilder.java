package com.selmevia.muse.widget.richtext;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.selmevia.muse.widget.SimpleTextWatcherListener;
import com.selmevia.muse.widget.richtext.listener.OnEditTextUtilJumpListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sets up a RichEditText: "@name" parts get the at-user colour and "#topic#" parts the topic
 * colour as the user types, and typing "@" or "#" tells the jump listener.
 */
public class RichEditBuilder {

    private static final Pattern AT_USER = Pattern.compile("@[^\\s@#]+");
    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+#");

    private RichEditText editText;
    private int colorAtUser = Color.parseColor("#FDA129");
    private int colorTopic = Color.parseColor("#FF4081");
    private OnEditTextUtilJumpListener listener;

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    /** Colour as "#RRGGBB". */
    public RichEditBuilder setColorAtUser(String color) {
        this.colorAtUser = Color.parseColor(color);
        return this;
    }

    /** Colour as "#RRGGBB". */
    public RichEditBuilder setColorTopic(String color) {
        this.colorTopic = Color.parseColor(color);
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        this.listener = listener;
        return this;
    }

    /** Attaches the colouring and the jump notices to the edit text. */
    public RichEditText builder() {
        editText.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener == null || count != 1) {
                    return;
                }
                char typed = s.charAt(start);
                if (typed == '@') {
                    listener.notifyAt();
                } else if (typed == '#') {
                    listener.notifyTopic();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
                    s.removeSpan(span);
                }
                colour(s, AT_USER, colorAtUser);
                colour(s, TOPIC, colorTopic);
            }
        });
        return editText;
    }

    private static void colour(Editable s, Pattern pattern, int color) {
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            s.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
