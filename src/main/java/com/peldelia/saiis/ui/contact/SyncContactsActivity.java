/*
 * Lets the user pick phone contacts and import the chosen ones through
 * ConverseModel.syncContactsGroup. On create, the permissions are checked or requested, and then
 * ContactUtil delivers the contacts as a map of maps. getListFromMap appends them to rvDataList,
 * setInitialForData sets each sort letter, and the list is sorted in place before the adapter and
 * side bar are built. rvDataList is the one list shared by the adapter, the holder, the select-all
 * toggle and the sync button, which all read or change the selection flags on its items. Sync
 * errors and failures show a toast; success has no visible effect.
 */
package com.peldelia.saiis.ui.contact;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.blankj.utilcode.util.PermissionUtils;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.data.model.ConverseModel;
import com.peldelia.saiis.ui.contact.holder.ContactInfoHolder;
import com.peldelia.saiis.ui.contact.synccontact.ContactInfo;
import com.peldelia.saiis.ui.contact.synccontact.ContactUtil;
import com.peldelia.saiis.ui.contact.synccontact.util.CharacterParser;
import com.peldelia.saiis.ui.contact.synccontact.util.ContactPinyinComparator;
import com.peldelia.saiis.ui.contact.synccontact.util.SideBar;
import com.peldelia.saiis.views.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 同步手机联系人
 */
public class SyncContactsActivity extends BaseNetActivity {
    private static final String REQUEST_CODE_CREATE_SINGLE_CONTACT = "request_code_create_single_contact";
    @BindView(R.id.sab_title)
    SimpleActionBar sabTitle;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.ly_sync_bt)
    LinearLayout lySyncBt;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.dialog)
    TextView dialog;

    /**
     * Cleared and refilled on each non-null contacts result, then sorted in place; every other
     * part of the screen keeps this same list.
     */
    private List<ContactInfo> rvDataList = new ArrayList<>();
    private CommonAdapter<ContactInfo> contactInfoCommonAdapter;

    /**
     * The last holder the adapter created; it is null until the first row is built, and the side
     * bar ignores touches until then.
     */
    private ContactInfoHolder contactInfoHolder;

    /**
     * Asked for in one request; loading contacts needs only READ_CONTACTS, as onDenied shows.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.DISABLE_KEYGUARD,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.READ_CONTACTS
    };
    /**
     * The left title text doubles as state: its current value decides whether the next tap selects
     * or clears all, and any other starting text makes the first tap clear all and show
     * SELECT_ALL.
     */
    private final String SELECT_ALL = "全选";
    private final String UN_SELECTED_ALL = "全不选";
    private ConverseModel mModel = new ConverseModel();


    @Override
    protected IModel[] loadModel() {
        return new IModel[]{mModel};
    }


    /**
     * A successful sync changes nothing on screen.
     */
    @Override
    public void onSuccess(String requestCode) {
    }

    @Override
    public void onError(String requestCode, Throwable e) {
        // The same toast is shown for every request code.
        toast("同步失败,请稍后重试");
    }

    @Override
    public void onFailure(String requestCode, String code, String message) {
        toast("同步失败,请稍后重试");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        ButterKnife.bind(this);
        readyConnect();
        initSabTitle();
        initSyncBtEvent();
    }

    /**
     * Contacts load immediately when all permissions are held, otherwise after the request once
     * contacts access is granted. If contacts access is denied a toast is shown and the list stays empty.
     */
    protected void readyConnect() {
        if (PermissionUtils.isGranted(needPermissions)) {
            queryContacts();
        } else {
            PermissionUtils.permission(needPermissions)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            queryContacts();
                        }
                        @Override
                        public void onDenied() {
                            // Other permissions may be refused while contacts access is granted,
                            // and that is enough to load the list.
                            if (PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS)) {
                                queryContacts();
                                return;
                            }
                            Toast.makeText(SyncContactsActivity.this, "权限获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }).request();
        }
    }

    private void initSyncBtEvent() {
        lySyncBt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Collects the checked contacts. An empty selection shows a warning and stops, so
                // doSyncEvent always receives at least one item.
                List<ContactInfo> result = new ArrayList<>();
                for (ContactInfo contactInfo : rvDataList) {
                    if (contactInfo.isisSeleced()) {
                        result.add(contactInfo);
                    }
                }

                if (result.size() == 0) {
                    toast(R.string.warning_none_selected);
                    return;
                }
                doSyncEvent(result);
            }
        });
    }

    private void doSyncEvent(List<ContactInfo> result) {
        // Sends only the selected items with the import flag; the result comes back through
        // onSuccess, onError or onFailure above.
        mModel.syncContactsGroup("request_code_sync_contacts", ConverseModel.OPERATION_FLAG_IMPORT, result);
    }

    private void initSabTitle() {
        initLeftAllBtEvent();
        initRightClose();
    }

    private void initRightClose() {
        // The right text closes the screen without syncing.
        sabTitle.setOnRightTextClickListener(() -> finish());
    }

    private void initLeftAllBtEvent() {
        TextView leftTextView = sabTitle.getLeftTextView();
        leftTextView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                TextView textView = (TextView) view;
                // Example: with the text 全选, a tap shows 全不选 and selects all; a second tap shows
                // 全选 and clears all.
                if (textView.getText().toString().equals(SELECT_ALL)) {
                    leftTextView.setText(UN_SELECTED_ALL);
                    setContactSelected(true);
                } else {
                    leftTextView.setText(SELECT_ALL);
                    setContactSelected(false);
                }

            }

            // Sets the flag on every item, then redraws the whole list.
            private void setContactSelected(boolean b) {
                for (ContactInfo contactInfo : rvDataList) {
                    contactInfo.setisSeleced(b);
                }
                contactInfoCommonAdapter.notifyDataSetChanged();
            }
        });
    }


    void queryContacts() {
        ContactUtil.getInstance().queryContacts(this, contact -> {
            // A null result leaves the current list untouched.
            if (contact != null) {
                // Clearing first keeps a repeated query from doubling the rows, since
                // getListFromMap appends.
                rvDataList.clear();
                List<ContactInfo> suorceDateList = getListFromMap(contact);// 查询本地联系人
                suorceDateList = setInitialForData(suorceDateList);
                // Sorts rvDataList itself, because both helper calls return that same list.
                Collections.sort(suorceDateList, new ContactPinyinComparator());
                // A new adapter and side bar listener are set on every non-null result.
                initContactListRv();
                initSideBar();
            }
        });
    }

    private void initSideBar() {
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (contactInfoHolder == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = contactInfoHolder.getPositionForSection(s.charAt(0));
                // A value of -1 means no contact has that letter, so the list stays where it is.
                if (position != -1) {
                    rvContact.scrollToPosition(position);
                }
            }
        });
    }

    private void initContactListRv() {
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        contactInfoCommonAdapter = new CommonAdapter<ContactInfo>(SyncContactsActivity.this, R.layout.item_local_contact, rvDataList) {
            @Override
            protected BaseHolder getHolder(Context context, View view) {
                // Every new holder replaces contactInfoHolder and is given rvDataList and this
                // adapter.
                contactInfoHolder = new ContactInfoHolder(context, view).setDataSource(rvDataList);
                return contactInfoHolder.setDataSource(rvDataList).setCommonAdapter(this);
            }
        };
        rvContact.setAdapter(contactInfoCommonAdapter);
    }

    /**
     * Each inner map gives name, number and icon by key, and a missing key leaves that field null.
     * Every contact starts unselected and keeps map iteration order until sorted; the returned
     * list is rvDataList itself.
     */
    private List<ContactInfo> getListFromMap(Map<String, Map<String, String>> contact) {
        String icon;
        for (Map.Entry<String, Map<String, String>> entry : contact.entrySet()) {
            String name;
            String number;
            Map<String, String> temp = entry.getValue();
            name = temp.get("name");
            number = temp.get("number");
            icon = temp.get("icon");
            rvDataList.add(new ContactInfo(name, number, icon, false));
        }
        return rvDataList;
    }

    /**
     * Sets each contact's sort letter in place and returns the same list. The letter is the first
     * character of the name's spelling, uppercased: "li" gives "L", and a spelling that starts
     * with a digit or symbol gives "#". An empty spelling also gives "#".
     */
    private List<ContactInfo> setInitialForData(List<ContactInfo> suorceDateList) {
        List<ContactInfo> sortList = new ArrayList<>();

        for (int i = 0; i < suorceDateList.size(); i++) {
            ContactInfo contactInfo = suorceDateList.get(i);
            //汉字转换成拼音
            String pinyin = CharacterParser.getInstance().getSelling(contactInfo.getName());
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                contactInfo.setSortLetters(sortString.toUpperCase());
            } else {
                contactInfo.setSortLetters("#");
            }

        }
        return suorceDateList;
    }

}
