/*
 * Connects a GroupFamilyHolder's five view fields to its row layout and clears them again on
 * unbind. showData and the click handler use these fields directly, so the constructor must run on
 * the UI thread before the first bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupFamilyHolder_ViewBinding implements Unbinder {
  private GroupFamilyHolder target;

  @UiThread
  public GroupFamilyHolder_ViewBinding(GroupFamilyHolder target, View source) {
    this.target = target;

    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    target.ivSelectCk = Utils.findRequiredViewAsType(source, R.id.iv_select_ck, "field 'ivSelectCk'", ImageView.class);
    // The avatar is looked up as a CircleImageView, so the layout must declare that type for this
    // id, or the lookup throws.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.lyGroupItem = Utils.findRequiredViewAsType(source, R.id.ly_group_item, "field 'lyGroupItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFamilyHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupTitle = null;
    target.ivSelectCk = null;
    target.ivHeadIcon = null;
    target.tvFamilyName = null;
    target.lyGroupItem = null;
  }
}
