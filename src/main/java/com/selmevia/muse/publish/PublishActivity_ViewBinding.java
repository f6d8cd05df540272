/*
 * Attaches PublishActivity's three card fields to their views and sends a click on each one to
 * onViewClicked, which tells them apart by view id. Each lookup throws if the id is missing or the
 * view is not a CardView, so the layout must keep all three. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.selmevia.muse.publish;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Each card view is kept separately so unbind can remove its own listener.
   */
  private View placeView;

  private View modelView;

  private View teamView;

  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_place, "field 'cardPlace' and method 'onViewClicked'");
    target.cardPlace = Utils.castView(view, R.id.layout_place, "field 'cardPlace'", CardView.class);
    placeView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not launch two publish screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_model, "field 'cardModel' and method 'onViewClicked'");
    target.cardModel = Utils.castView(view, R.id.layout_model, "field 'cardModel'", CardView.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team, "field 'layout_team' and method 'onViewClicked'");
    target.layout_team = Utils.castView(view, R.id.layout_team, "field 'layout_team'", CardView.class);
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardPlace = null;
    target.cardModel = null;
    target.layout_team = null;

    // Detaching the listeners releases the references they hold to the activity.
    placeView.setOnClickListener(null);
    placeView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    teamView.setOnClickListener(null);
    teamView = null;
  }
}
