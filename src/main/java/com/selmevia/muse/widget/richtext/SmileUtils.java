package com.selmevia.muse.widget.richtext;

import android.content.Context;
import android.text.TextUtils;

/**
 * The app's emoji set. Emoji are stored as their Unicode characters; older comments may hold
 * named codes such as "[微笑]", which getSmiledText turns into the character.
 */
public class SmileUtils {

    static final String[] NAMES = {"[微笑]", "[大笑]", "[笑哭]", "[眨眼]", "[爱心眼]", "[酷]", "[思考]", "[惊讶]",
            "[害羞]", "[流泪]", "[生气]", "[睡觉]", "[点赞]", "[鼓掌]", "[OK]", "[握手]",
            "[爱心]", "[玫瑰]", "[礼物]", "[庆祝]", "[太阳]", "[月亮]", "[星星]", "[相机]"};
    static final String[] EMOJIS = {"\uD83D\uDE42", "\uD83D\uDE04", "\uD83D\uDE02", "\uD83D\uDE09", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83E\uDD14", "\uD83D\uDE2E",
            "\uD83D\uDE0A", "\uD83D\uDE22", "\uD83D\uDE20", "\uD83D\uDE34", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDC4C", "\uD83E\uDD1D",
            "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF81", "\uD83C\uDF89", "\u2600\uFE0F", "\uD83C\uDF19", "\u2B50", "\uD83D\uDCF7"};

    /** The text with every named emoji code replaced by its character; null gives "". */
    public static CharSequence getSmiledText(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String result = text;
        for (int i = 0; i < NAMES.length; i++) {
            if (result.contains(NAMES[i])) {
                result = result.replace(NAMES[i], EMOJIS[i]);
            }
        }
        return result;
    }
}
