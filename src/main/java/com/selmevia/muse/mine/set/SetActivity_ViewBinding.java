/*
 * Connects the settings screen's nine menu rows to SetActivity.onBindClick and later disconnects
 * them. The constructor looks up each row by id in the source view, keeps a reference to it, and
 * attaches a debouncing listener that passes the tapped view on. unbind drops the target and
 * removes each listener, so the rows no longer call into the activity.
 */
package com.selmevia.muse.mine.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SetActivity target;

  /**
   * Each view field holds one bound row, so unbind can remove its listener without looking the
   * view up again.
   */
  private View view2131363356;

  private View view2131363345;

  private View view2131363269;

  private View view2131363215;

  private View view2131363191;

  private View view2131363366;

  private View view2131363327;

  private View view2131363235;

  private View view2131363275;

  /**
   * With only an activity given, the search root is the window's decor view, which holds the whole
   * content layout. The layout must therefore already be set when this runs.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is absent, so a
    // layout lacking any of the nine rows cannot be bound.
    view = Utils.findRequiredView(source, R.id.txt_safe, "method 'onBindClick'");
    view2131363356 = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so onBindClick can tell the rows apart by id.
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy, "method 'onBindClick'");
    view2131363345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_draft, "method 'onBindClick'");
    view2131363269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_authentication, "method 'onBindClick'");
    view2131363215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_about, "method 'onBindClick'");
    view2131363191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_service, "method 'onBindClick'");
    view2131363366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_notice, "method 'onBindClick'");
    view2131363327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_change, "method 'onBindClick'");
    view2131363235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_exit, "method 'onBindClick'");
    view2131363275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners matters because each one captures the activity; left in place, the
    // views would keep reaching it.
    view2131363356.setOnClickListener(null);
    view2131363356 = null;
    view2131363345.setOnClickListener(null);
    view2131363345 = null;
    view2131363269.setOnClickListener(null);
    view2131363269 = null;
    view2131363215.setOnClickListener(null);
    view2131363215 = null;
    view2131363191.setOnClickListener(null);
    view2131363191 = null;
    view2131363366.setOnClickListener(null);
    view2131363366 = null;
    view2131363327.setOnClickListener(null);
    view2131363327 = null;
    view2131363235.setOnClickListener(null);
    view2131363235 = null;
    view2131363275.setOnClickListener(null);
    view2131363275 = null;
  }
}
