/*
 * Lets the user pick a scanned Wi-Fi network, enter its password and hand both to
 * ConnectBleActivity_, together with the Bluetooth device from the previous screen. init runs once
 * the views exist, reads the device and search type from the launching intent and wires the click
 * handlers. Tapping the network field starts getWifiList, whose result arrives in onComplete,
 * which opens or refreshes a picker dialog. Picking a row fills the network field and looks up a
 * remembered password. A password is written to the "WIFI_INFO" store only if the remember toggle
 * is on when connect runs.
 */
package com.peldelia.saiis.ui.box.set;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.IntentKey;
import com.peldelia.saiis.bean.WifiBean;
import com.peldelia.saiis.ui.box.BaseWIFIActivity;
import com.peldelia.saiis.ui.box.ConnectBleActivity_;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.BLEManager;
import com.peldelia.saiis.ui.box.holder.AvailableWifiHolder;
import com.peldelia.saiis.utils.ToastCenterUtil;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

@EActivity(R.layout.activity_set_wifi)
public class SetWifiActivity extends BaseWIFIActivity implements BaseWIFIActivity.OnScanWifiCompleteListener {


    @ViewById(R.id.bar_top)
    SimpleActionBar barTop;
    @ViewById(R.id.ll_wifi_select_framelayout)
    LinearLayout llWifiSelect;
    @ViewById(R.id.edt_wifi_selected)
    TextView edtWifiSelected;
    @ViewById(R.id.iv_expand_status)
    ImageView ivExpandStatus;
    @ViewById(R.id.edt_wifi_psd)
    EditText edtWifiPsd;
    @ViewById(R.id.iv_wifi_see_bt)
    ImageView ivWifiSeeBt;
    @ViewById(R.id.iv_is_save)
    ImageView ivIsSave;
    @ViewById(R.id.tv_connect_bt)
    TextView tvConnectBt;
    @ViewById(R.id.ly_select_remember)
    LinearLayout llSelevtRemember;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In SetWifiActivity_ this runs before the layout is set and before the view fields are
        // assigned, so nothing here may touch them.
        initLoadingDialog(true);
    }

    /**
     * Search type received under IntentKey.ADD_SEARCH_TYPE and passed on unchanged to the next
     * screen.
     */
    private String type;
    /**
     * Device taken from the launching intent and forwarded as the "BIND_DEVICE" parcelable.
     */
    private BluetoothDevice currentDevice;
    /**
     * 是否显示wifi密码
     */
    private boolean isShowPassword;
    /**
     * Mirrors the remember toggle; only the two status setters change it, which keeps the icon and
     * the flag in step.
     */
    private boolean isSavePsd;

    /**
     * Checks the network name first and then the password, and stops at the first empty one with a
     * centred toast. The save happens only after both checks pass, so a blank password is never
     * stored.
     */
    private void connect(String wifiName, String psd) {
        if (TextUtils.isEmpty(wifiName)) {
            toast(R.string.warning_empty_wifiname);
            ToastCenterUtil.show(this, getResources().getString(R.string.warning_empty_wifiname));
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            ToastCenterUtil.show(this, getResources().getString(R.string.warning_empty_wifipsd));
            return;
        }
        if (isSavePsd) {
            saveToLocal();
        }

        sendWifiSetToBox(wifiName, psd);

    }

    private void saveToLocal() {
        // Stores the password with the network name as key, under the same "WIFI_INFO" store name
        // that autoPsd reads back. It reads the two fields again, and these are the same fields
        // connect received its arguments from.
        SpHelper.putData(SetWifiActivity.this, "WIFI_INFO", edtWifiSelected.getText().toString(), edtWifiPsd.getText().toString(), false);
    }

    private void autoPsd(String wifiName) {
        // Walks every remembered key, looking for an exact, case-sensitive match with the picked
        // network name.
        Map<String, ?> all = SPUtils.getInstance("WIFI_INFO").getAll();
        Logger.d("是否保存过" + (null == all));
        // With nothing stored it returns early, so the password field and the toggle keep whatever
        // they held.
        if (null == all || all.size() == 0) {
            return;
        }
        boolean have = false;
        for (String key : all.keySet()) {
            if (wifiName.equals(key)) {
                setAutoSaveStatus();
                edtWifiPsd.setText(SPUtils.getInstance("WIFI_INFO").getString(key));
                have = true;
                break;
            }
        }
        // A network with no stored entry clears the field and turns remembering off, so the
        // previous network's password is not carried over. For example, picking "Home" fills its
        // saved password and ticks the toggle; picking "Cafe" afterwards, with no entry, empties
        // the field again.
        if (!have) {
            setUnAutoSaveStatus();
            edtWifiPsd.setText("");
        }
    }

    private void sendWifiSetToBox(String wifiName, String psd) {
        // Enables characteristic notification on the shared BLEManager before the next screen
        // starts.
        BLEManager.getInstance().setCharacteristicNotification(true);
        // Name and password are kept both in the default preferences and as intent extras, under
        // the same two keys.
        SPUtils.getInstance().put("WIFI_NAME", wifiName);
        SPUtils.getInstance().put("WIFI_PSD", psd);
        Intent intent = new Intent(this, ConnectBleActivity_.class);
        intent.putExtra("WIFI_NAME", wifiName);
        intent.putExtra("WIFI_PSD", psd);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BIND_DEVICE", currentDevice);
        bundle.putString(IntentKey.ADD_SEARCH_TYPE, type);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @AfterViews
    public void init() {
        // If either extra is absent, the field stays null and is forwarded as null.
        type = getIntent().getStringExtra(IntentKey.ADD_SEARCH_TYPE);
        currentDevice = getIntent().getParcelableExtra("BIND_DEVICE");
        setOnScanWifiCompleteListener(this);
        setViewClickListener(llWifiSelect, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The scan result comes back through onComplete, which was registered just above.
                getWifiList();
            }
        });
        initShowPasswordListener();

        setViewClickListener(llSelevtRemember, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Only flips the toggle; the stored password changes only when connect runs.
                if (isSavePsd) {
                    setUnAutoSaveStatus();
                } else {
                    setAutoSaveStatus();
                }
            }
        });

        setViewClickListener(tvConnectBt, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The text is read at tap time, so edits made after picking a network are the ones
                // sent.
                connect(edtWifiSelected.getText().toString(), edtWifiPsd.getText().toString());
            }
        });


        initTile();
    }

    private void setUnAutoSaveStatus() {
        ivIsSave.setImageResource(R.drawable.ck_red_unchecked);
        isSavePsd = false;
    }

    private void setAutoSaveStatus() {
        ivIsSave.setImageResource(R.drawable.ck_red_checked);
        isSavePsd = true;
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }


    @Override
    public void onComplete(List<WifiBean> list) {
        Logger.d("ssssss");
        showWifiSelectedDia(list);
    }

    /**
     * Reused while it is showing; once it is dismissed, the next scan builds a new dialog and a
     * new adapter.
     */
    private MaterialDialog dialog;

    CommonAdapter<WifiBean> wifiBeanCommonAdapter;

    private void showWifiSelectedDia(List<WifiBean> list) {
        // While the dialog is open, only the existing adapter is notified; the list argument is
        // used only when a new adapter is built.
        if (dialog != null && dialog.isShowing()) {
            wifiBeanCommonAdapter.notifyDataSetChanged();
        } else {
            wifiBeanCommonAdapter = new CommonAdapter<WifiBean>(this, R.layout.item_available_wifi, list) {
                @Override
                protected BaseHolder<WifiBean> getHolder(Context context, View root) {
                    return new AvailableWifiHolder(context, root).setOnItemSelectedListener(new AvailableWifiHolder.OnItemSelectedListener() {
                        @Override
                        public void onSelected(String wifiName) {
                            edtWifiSelected.setText(wifiName);
                            autoPsd(wifiName);
                            // dialog is assigned below, after the adapter, but rows can be tapped
                            // only once the dialog is shown, so it is set by then.
                            dialog.dismiss();
                        }
                    });
                }
            };


            dialog = new MaterialDialog.Builder(this).adapter(wifiBeanCommonAdapter, new LinearLayoutManager(this)).build();
            dialog.show();
        }
    }

    private void initShowPasswordListener() {
        // Switches between masked and plain text and swaps the eye icon to match. isShowPassword
        // starts false, so the first tap reveals the text.
        ivWifiSeeBt.setOnClickListener(v -> {
            if (isShowPassword) {
                edtWifiPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());//显示暗文
                ivWifiSeeBt.setImageResource(R.drawable.icon_psd_close_eye);
                isShowPassword = false;
            } else {
                edtWifiPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示明文
                ivWifiSeeBt.setImageResource(R.drawable.icon_psd_open_eye);
                isShowPassword = true;
            }
        });

    }
}
