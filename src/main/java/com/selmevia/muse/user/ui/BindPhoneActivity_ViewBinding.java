/*
 * Connects BindPhoneActivity's annotated fields and click handler to the views under a given root,
 * and undoes that in unbind. The constructor looks up five views by id, stores them in the
 * activity's fields with type checks, and sends clicks on three of them to onViewClicked. Those
 * three views are kept in fields so unbind can remove their listeners after it clears the
 * activity's fields.
 */
package com.selmevia.muse.user.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.common.widget.ClearEditText;
import com.selmevia.common.widget.CountDownTextView;
import com.selmevia.muse.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View txtSelectView;
    private View txtGetCodeView;
    private View loginView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The single-argument form searches the activity's whole window, starting from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing, and castView
        // fails when the view has the wrong type. A layout mismatch therefore shows up at bind
        // time rather than as a null later.
        view = Utils.findRequiredView(source, R.id.txt_select, "field 'mTxtSelect' and method 'onViewClicked'");
        target.mTxtSelect = Utils.castView(view, R.id.txt_select, "field 'mTxtSelect'", TextView.class);
        txtSelectView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread post, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mEdtUserName'", ClearEditText.class);
        target.mEdtMessageCode = Utils.findRequiredViewAsType(source, R.id.message_code, "field 'mEdtMessageCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'mTxtGetCode' and method 'onViewClicked'");
        target.mTxtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'mTxtGetCode'", CountDownTextView.class);
        txtGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'mTxtLogin' and method 'onViewClicked'");
        target.mTxtLogin = Utils.castView(view, R.id.login, "field 'mTxtLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtSelect = null;
        target.mEdtUserName = null;
        target.mEdtMessageCode = null;
        target.mTxtGetCode = null;
        target.mTxtLogin = null;

        // Removing the listeners drops the views' references to listeners that point at the
        // activity.
        txtSelectView.setOnClickListener(null);
        txtSelectView = null;
        txtGetCodeView.setOnClickListener(null);
        txtGetCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
