/*
 * Binds MakeVideoActivity's title bar, contact icon, name and status texts, switch-to-voice row
 * and cancel button, and routes cancel clicks to onViewClicked. The cancel view is also kept in
 * its own field so unbind can detach the listener. unbind clears every field and throws on a
 * second call.
 */
package com.peldelia.saiis.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.SimpleActionBar;

public class MakeVideoActivity_ViewBinding implements Unbinder {
  private MakeVideoActivity target;

  private View ivCancelView;

  @UiThread
  public MakeVideoActivity_ViewBinding(MakeVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeVideoActivity_ViewBinding(final MakeVideoActivity target, View source) {
    this.target = target;

    View view;
    target.barTop = Utils.findRequiredViewAsType(source, R.id.bar_top, "field 'barTop'", SimpleActionBar.class);
    target.ivConatctIcon = Utils.findRequiredViewAsType(source, R.id.iv_conatct_icon, "field 'ivConatctIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatusVait = Utils.findRequiredViewAsType(source, R.id.tv_status_vait, "field 'tvStatusVait'", TextView.class);
    target.ivTransToVoice = Utils.findRequiredViewAsType(source, R.id.iv_trans_to_voice, "field 'ivTransToVoice'", LinearLayout.class);
    // Looked up untyped first, because the same view receives both the ivCancel field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables on the main thread,
    // so a quick double tap does not call onViewClicked twice.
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
    MakeVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTop = null;
    target.ivConatctIcon = null;
    target.tvName = null;
    target.tvStatusVait = null;
    target.ivTransToVoice = null;
    target.ivCancel = null;

    // Detached before the reference is dropped, so the view no longer calls back into the
    // activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
