package com.selmevia.muse.widget.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

/**
 * Holds an emoji panel below the comment input. The expression button switches between the
 * soft keyboard and the panel; tapping an emoji inserts it at the input's cursor.
 */
public class EmojiKeyboardLayout extends LinearLayout {

    private final GridView panel;
    private AppCompatActivity activity;
    private EditText editText;

    public EmojiKeyboardLayout(Context context) {
        this(context, null);
    }

    public EmojiKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        panel = new GridView(context);
        panel.setNumColumns(8);
        panel.setGravity(Gravity.CENTER);
        int pad = (int) (8 * density);
        panel.setPadding(pad, pad, pad, pad);
        panel.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                Arrays.asList(SmileUtils.EMOJIS)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(22);
                view.setPadding(0, pad, 0, pad);
                return view;
            }
        });
        panel.setOnItemClickListener((parent, view, position, id) -> insert(SmileUtils.EMOJIS[position]));
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (220 * density)));
    }

    /**
     * Joins the panel to the input and to the button that toggles it; tapping the input brings
     * the keyboard back and hides the panel.
     */
    public void setEditText(AppCompatActivity activity, EditText editText, ImageView expressionButton) {
        this.activity = activity;
        this.editText = editText;
        expressionButton.setOnClickListener(v -> {
            if (panel.getVisibility() == VISIBLE) {
                panel.setVisibility(GONE);
                showKeyboard();
            } else {
                hideKeyboard();
                panel.setVisibility(VISIBLE);
            }
        });
        editText.setOnClickListener(v -> panel.setVisibility(GONE));
    }

    private void insert(String emoji) {
        if (editText == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    private void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
