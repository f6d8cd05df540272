package com.selmevia.common.widget.richText;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Builds a TextView's text piece by piece: plain parts and coloured, clickable parts (e.g.
 * agreement links). Each call updates the TextView.
 */
public class RichTextHelper {

    private final TextView mTextView;
    private final SpannableStringBuilder mText = new SpannableStringBuilder();

    private RichTextHelper(TextView textView) {
        mTextView = textView;
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setHighlightColor(Color.TRANSPARENT);
    }

    public static RichTextHelper build(TextView textView) {
        return new RichTextHelper(textView);
    }

    public RichTextHelper setCommonText(CharSequence text) {
        mText.append(text);
        mTextView.setText(mText);
        return this;
    }

    public RichTextHelper setSpecialText(CharSequence text, int color, View.OnClickListener listener) {
        return setSpecialText(text, color, false, listener);
    }

    /** A part in the colour, underlined or not, calling the listener when tapped. */
    public RichTextHelper setSpecialText(CharSequence text, final int color, final boolean underline,
                                         final View.OnClickListener listener) {
        int start = mText.length();
        mText.append(text);
        mText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, start, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(mText);
        return this;
    }
}
