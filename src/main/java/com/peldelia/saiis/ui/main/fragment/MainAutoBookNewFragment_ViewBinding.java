/*
 * Binds the fragment's views and string when created with the fragment and its root view. The
 * constructor finds the RecyclerView and RelativeLayout by id, failing if either is missing or of
 * another type, and reads the radio title string. unbind drops the target and its two view fields
 * and can run only once.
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

public class MainAutoBookNewFragment_ViewBinding implements Unbinder {
  private MainAutoBookNewFragment target;

  @UiThread
  public MainAutoBookNewFragment_ViewBinding(MainAutoBookNewFragment target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is absent.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_music_main, "field 'recyclerView'", NoScrollRecyclerView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.radioTitle = res.getString(R.string.main_tab_radio);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAutoBookNewFragment target = this.target;
    // A second unbind call throws, since the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string field is left as is; only view references are cleared so the old hierarchy can be
    // released.
    target.recyclerView = null;
    target.view = null;
  }
}
