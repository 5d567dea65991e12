/*
 * Binds SyncContactsActivity's title bar, contact list, sync button row, filter field, letter
 * overlay text and side bar from a view tree, throwing if any is missing or has the wrong type. No
 * listeners are set here; the activity adds them itself. unbind clears all six fields and throws
 * if called a second time.
 */
package com.peldelia.saiis.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.contact.synccontact.util.SideBar;
import com.peldelia.saiis.views.ClearEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class SyncContactsActivity_ViewBinding implements Unbinder {
  private SyncContactsActivity target;

  @UiThread
  public SyncContactsActivity_ViewBinding(SyncContactsActivity target) {
    // The window's decor view is searched when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncContactsActivity_ViewBinding(SyncContactsActivity target, View source) {
    this.target = target;

    target.sabTitle = Utils.findRequiredViewAsType(source, R.id.sab_title, "field 'sabTitle'", SimpleActionBar.class);
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.lySyncBt = Utils.findRequiredViewAsType(source, R.id.ly_sync_bt, "field 'lySyncBt'", LinearLayout.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.sabTitle = null;
    target.rvContact = null;
    target.lySyncBt = null;
    target.filterEdit = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
