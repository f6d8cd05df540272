/*
 * Connects AuthenticationManagerActivity to its layout. The constructor finds recycle_list under
 * the given root, which defaults to the window's decor view, and stores it in mRecyclerView.
 * unbind clears that field and the stored target, so a second call throws.
 */
package com.selmevia.muse.mine.set;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.muse.R;

public class AuthenticationManagerActivity_ViewBinding implements Unbinder {
  private AuthenticationManagerActivity target;

  @UiThread
  public AuthenticationManagerActivity_ViewBinding(AuthenticationManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationManagerActivity_ViewBinding(AuthenticationManagerActivity target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout lacks recycle_list or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationManagerActivity target = this.target;
    // A second unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
