/*
 * Binds the action bar and connect button of ThirdSuccessActivity and routes button clicks to its
 * no-argument onViewClicked through a debounced listener. Unbind clears both fields, detaches the
 * listener and can run only once.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ThirdSuccessActivity_ViewBinding implements Unbinder {
  private ThirdSuccessActivity target;

  /**
   * Kept so unbind can remove the listener this binding set.
   */
  private View tvConnectBtView;

  @UiThread
  public ThirdSuccessActivity_ViewBinding(ThirdSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdSuccessActivity_ViewBinding(final ThirdSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_bt, "field 'tvConnectBt' and method 'onViewClicked'");
    target.tvConnectBt = Utils.castView(view, R.id.tv_connect_bt, "field 'tvConnectBt'", TextView.class);
    tvConnectBtView = view;
    // The clicked View is dropped because the target method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.tvConnectBt = null;

    // Removing the listener releases the reference its anonymous class holds to the activity.
    tvConnectBtView.setOnClickListener(null);
    tvConnectBtView = null;
  }
}
