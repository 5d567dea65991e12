/*
 * Fills the six view fields of BrandDetailActivity from a view tree and routes taps on the bind
 * label to onViewClicked(); unbind() nulls the fields and detaches that listener. The label view
 * is also kept in this binding's own field, because unbind() clears target first and still needs
 * the view to remove the listener.
 */
package com.peldelia.saiis.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Binds the views of BrandDetailActivity and sends taps on the bind button to onViewClicked().
 */
public class BrandDetailActivity_ViewBinding implements Unbinder {
  private BrandDetailActivity target;

  private View tvBrandBindView;

  @UiThread
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailActivity_ViewBinding(final BrandDetailActivity target, View source) {
    this.target = target;

    View view;
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.rivBrandIcon = Utils.findRequiredViewAsType(source, R.id.riv_brand_icon, "field 'rivBrandIcon'", RoundedImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvBrandIns = Utils.findRequiredViewAsType(source, R.id.tv_brand_ins, "field 'tvBrandIns'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so an error for a missing view mentions each.
    view = Utils.findRequiredView(source, R.id.tv_brand_bind, "field 'tvBrandBind' and method 'onViewClicked'");
    target.tvBrandBind = Utils.castView(view, R.id.tv_brand_bind, "field 'tvBrandBind'", TextView.class);
    tvBrandBindView = view;
    // The debouncing listener drops a tap that comes before the previous one has been handled, so
    // a quick double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvBrandDianqi = Utils.findRequiredViewAsType(source, R.id.rv_brand_dianqi, "field 'rvBrandDianqi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailActivity target = this.target;
    // A second unbind() throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.rivBrandIcon = null;
    target.tvBrandName = null;
    target.tvBrandIns = null;
    target.tvBrandBind = null;
    target.rvBrandDianqi = null;

    // Removing the listener drops the anonymous class, which holds the activity through the
    // captured target.
    tvBrandBindView.setOnClickListener(null);
    tvBrandBindView = null;
  }
}
