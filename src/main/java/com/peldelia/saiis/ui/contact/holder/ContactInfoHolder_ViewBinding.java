/*
 * Connects a ContactInfoHolder's five view fields to the views in its row layout and clears them
 * again on unbind. The fields must be filled before showData runs, because it uses them without
 * null checks; after unbind they are null again.
 */
package com.peldelia.saiis.ui.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;

public class ContactInfoHolder_ViewBinding implements Unbinder {
  private ContactInfoHolder target;

  @UiThread
  public ContactInfoHolder_ViewBinding(ContactInfoHolder target, View source) {
    this.target = target;

    // Each required lookup searches source by id and casts the view to the given class. It throws,
    // with the quoted field name, when the view is missing or has another type.
    target.tvInitialLabel = Utils.findRequiredViewAsType(source, R.id.tv_initial_label, "field 'tvInitialLabel'", TextView.class);
    target.ivCkBoxBox = Utils.findRequiredViewAsType(source, R.id.iv_ck_box_box, "field 'ivCkBoxBox'", ImageView.class);
    target.tvContatcName = Utils.findRequiredViewAsType(source, R.id.tv_contatc_name, "field 'tvContatcName'", TextView.class);
    target.lyContactItem = Utils.findRequiredViewAsType(source, R.id.ly_contact_item, "field 'lyContactItem'", LinearLayout.class);
    target.ivContatctHead = Utils.findRequiredViewAsType(source, R.id.iv_contatct_head, "field 'ivContatctHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInitialLabel = null;
    target.ivCkBoxBox = null;
    target.tvContatcName = null;
    target.lyContactItem = null;
    target.ivContatctHead = null;
  }
}
