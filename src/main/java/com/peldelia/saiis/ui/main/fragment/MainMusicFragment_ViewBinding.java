/*
 * Binds MainMusicFragment's recycler view, container layout and radio title string from an
 * inflated view, and clears the view fields on unbind.
 */
package com.peldelia.saiis.ui.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.NoScrollRecyclerView;

public class MainMusicFragment_ViewBinding implements Unbinder {
  private MainMusicFragment target;

  @UiThread
  public MainMusicFragment_ViewBinding(MainMusicFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or names a view of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_music_main, "field 'recyclerView'", NoScrollRecyclerView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is resolved through the inflated view's context, so it is set together with the
    // views.
    target.radioTitle = res.getString(R.string.main_tab_radio);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMusicFragment target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two view fields are cleared; radioTitle keeps its value.
    target.recyclerView = null;
    target.view = null;
  }
}
