/*
 * Wires MineFragment to its layout. It binds the switch and image fields by id and routes clicks
 * on the three rows to onViewClick, keeping each row view so unbind can take its listener off.
 */
package com.talravex.lyapp.fragmnet;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravex.lyapp.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Held only so that unbind can remove the click listener from this view; the other two view
   * fields serve the same purpose.
   */
  private View llPrivateView;

  private View tvFaceView;

  private View llUserView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw when an id is missing from the layout, so
    // all five views must be present.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", Switch.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.imageHead, "field 'imageHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrivate, "method 'onViewClick'");
    llPrivateView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks; doClick passes the clicked view
    // on, and onViewClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFace, "method 'onViewClick'");
    tvFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUser, "method 'onViewClick'");
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwitch = null;
    target.imageHead = null;

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // fragment after unbind.
    llPrivateView.setOnClickListener(null);
    llPrivateView = null;
    tvFaceView.setOnClickListener(null);
    tvFaceView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
  }
}
