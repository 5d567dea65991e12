/*
 * Shows the settings page for one bound device, taken from the "BIND_DEVICE" and "index"
 * arguments, offering rename, unbind, Wi-Fi setup, firmware upgrade and usage instructions. init
 * fills the labels and starts a firmware version check and a switch to this device; each request's
 * result arrives in onSuccess, onFailure or onError under that model's name. Rename and unbind
 * pass through confirmation dialogs built from inflated layouts. Each completed rename, unbind or
 * switch is posted on the default EventBus as a DeviceEventMessage whose "type" key tells
 * listeners what happened.
 */
package com.peldelia.saiis.ui.box;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseFragment;
import com.peldelia.saiis.base.IntentKey;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.bean.NewDeviceInfo;
import com.peldelia.saiis.data.model.BoxModel;
import com.peldelia.saiis.data.model.DeviceInfoModel;
import com.peldelia.saiis.data.model.EditNameModel;
import com.peldelia.saiis.data.model.IsUpdataDeviceModel;
import com.peldelia.saiis.data.model.SelectCurrentDeviceModel;
import com.peldelia.saiis.data.model.UnBindDeviceModel;
import com.peldelia.saiis.event.DeviceEventMessage;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.box.set.UpgradeActivity;
import com.peldelia.saiis.ui.my.setting.SettingActivity_;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.ClearEditText;
import com.peldelia.saiis.views.SimpleSaveNameDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BoxSetFragment extends BaseFragment {

    @BindView(R.id.tv_box_name)
    TextView tvBoxName;
    @BindView(R.id.tv_edit_box_name)
    TextView tvEditBoxName;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.iv_wifi_state)
    ImageView ivWifiState;
    @BindView(R.id.tv_bt_state_name)
    TextView tvBtStateName;
    @BindView(R.id.iv_bt_state)
    ImageView ivBtState;
    @BindView(R.id.ly_wifi_set)
    LinearLayout lyWifiSet;
    @BindView(R.id.ly_bo_name_set)
    LinearLayout lyBoNameSet;
    @BindView(R.id.ly_upgrade_set)
    LinearLayout lyUpgradeSet;
    @BindView(R.id.ly_unbind_set)
    LinearLayout lyUnbindSet;
    @BindView(R.id.ly_reset_set)
    LinearLayout lyResetSet;
    @BindView(R.id.ly_use_ins)
    LinearLayout lyUseIns;
    @BindView(R.id.icon_logo)
    ImageView icon_logo;
    @BindView(R.id.view_is_updata)
    View isUpdataView;


    /**
     * Being final with literal initializers makes these constant variables, which is what lets
     * them serve as case labels in the switch statements of geTextView and getDiaTitleByOP; they
     * tag which warning dialog is open.
     */
    private final String OP_FLAG_RESET = "OP_FLAG_RESET";
    private final String OP_FLAG_UNBIND = "OP_FLAG_UNBIND";

    private static final String REQUEST_BIND = "REQUEST_BIND";
    private static final String REQUEST_UNBIND = "REQUEST_UNBIND";
    private static final String REQUEST_UP_NAME = "REQUEST_UP_NAME";
    private BoxModel boxModel = new BoxModel();
    private SimpleSaveNameDialog nameDialog;
    private SimpleSaveNameDialog warningDialog;

    /**
     * Each model's constructor string equals a case label in onSuccess, which dispatches results
     * by model name, so the two must be kept in step.
     */
    private EditNameModel editNameModel = new EditNameModel("EDIT_NAME");
    private UnBindDeviceModel unbindMoodel = new UnBindDeviceModel("UNBIND_DEVICE");
    private ClearEditText cedUserName;
    private DeviceInfoModel getDeviceModel = new DeviceInfoModel("DEVICE_INFO");
    private IsUpdataDeviceModel isUpdataDeviceModel = new IsUpdataDeviceModel("NEW_DEVICE_VERSIONS_INFO");
    private String EDIT_NAME = "EDIT_NAME";
    /**
     * Set from the arguments in init and read by the click and result handlers; a successful
     * rename updates its name in place before it is posted.
     */
    private DeviceBindListBean device;
    private int index;
    /**
     * Shared across upgrade clicks: init stores "deviceId" once, and each upgrade click adds or
     * overwrites the version and url keys before passing the bundle on.
     */
    private Bundle bundel = new Bundle();
    /**
     * Becomes true only in the version-check result, in the same step that assigns newDeviceInfo,
     * so the upgrade click can read newDeviceInfo whenever this flag is set; nothing sets it back
     * to false.
     */
    private boolean isUpdata = false;
    private SelectCurrentDeviceModel selectCurrentDeviceModel = new SelectCurrentDeviceModel();
    private NewDeviceInfo newDeviceInfo;

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.fragment_box_set);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showLoading is called before the rename and unbind requests, and every result callback
        // calls cancelLoading.
        initLoadingDialog(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the register in onCreate so the destroyed fragment receives no
        // further events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void init() {

        // Starts the version check first; its result handler reads device, which the lines below
        // assign from the arguments.
        isUpdataDeviceModel.isUpdata();
        device = getArguments().getParcelable("BIND_DEVICE");
        index = getArguments().getInt("index");
        // Asks for this device to become the current one; on success, onSuccess posts an
        // "upbindList" event carrying the device and index.
        selectCurrentDeviceModel.switchDevice("SELECT_CURRENT_DEVICE_MODEL_CODE", device.getDeviceId());
        // The enabled Wi-Fi icon needs both runtime info and an active Wi-Fi flag; with no runtime
        // info the disabled icon is shown and the SSID label is left untouched.
        if (device.getRuntimeInfo() != null && device.getRuntimeInfo().getWifiActive()) {
            ivWifiState.setImageResource(R.drawable.mine_wifi_enable);
        } else {
            ivWifiState.setImageResource(R.drawable.mine_wifi_unenable);
        }
        bundel.putString("deviceId", device.getDeviceId());

        tvBoxName.setText(device.getName());
        if (device.getRuntimeInfo() != null) {
            tvWifiName.setText(device.getRuntimeInfo().getWifiSsid());
        }
        // The product id is tested as a substring of the literal, not the other way round, so any
        // id contained in that literal selects the minipod logo and every other id the minidot
        // one.
        if ("speaker_sai_minipod".contains(device.getProductId())) {
            icon_logo.setImageResource(R.drawable.pro_minipod_plus);
        } else {
            icon_logo.setImageResource(R.drawable.pro_minidot);

        }
        // Routes clicks on these views to onViewClicked; both the name label and the name row open
        // the rename dialog.
        setClickEvent(tvEditBoxName, lyWifiSet, lyBoNameSet, lyUpgradeSet, lyUnbindSet, lyResetSet, lyUseIns);
    }

    @Subscribe
    public void upDeviceView(String info) {
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_box_name:
            case R.id.ly_bo_name_set:
                showEditNameDia();
                break;
            case R.id.ly_wifi_set:
                // Opens Wi-Fi connection setup, passing a fixed product label as the search type.
                startActivity(new Intent(getActivity(), ConnectAvailableActivity_.class).putExtra(IntentKey.ADD_SEARCH_TYPE, "小声音箱 mini"), false);
                break;
            case R.id.ly_reset_set:
                showWarningDia(OP_FLAG_RESET);
                break;
            case R.id.ly_unbind_set:
                showWarningDia(OP_FLAG_UNBIND);
                break;
            case R.id.ly_upgrade_set:
                // An upgrade is offered only after the version check has found a different
                // firmware version; otherwise a toast says the firmware is already current.
                if (isUpdata) {
                    bundel.putString("firmwareversion", device.getRuntimeInfo().getFirmwareVersion());
                    bundel.putString("newversion", newDeviceInfo.getFirmwareVersion());
                    bundel.putString("url", newDeviceInfo.getUrl());
                    UIHelper.getInstance().turnToOtherActivityWithBundle(getActivity(), UpgradeActivity.class, bundel);
                } else {
                    ToastCenterUtil.show(getActivity(), "当前已经是最新版本");
                }
                break;
            case R.id.ly_use_ins:
                // A fresh bundle, separate from bundel, carries the instruction page's title and
                // its two subtitle strings.
                Bundle bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.title_use_ins));
                bundle.putString("subTitle1", getResources().getString(R.string.title_product_ins));
                bundle.putString("subTitle2", getResources().getString(R.string.title_question_ins));
                UIHelper.getInstance().turnToOtherActivityWithBundle(getActivity(), SettingActivity_.class, bundle);
                break;
        }
    }

    /**
     * The rename dialog is built once and then reused, so on later opens its field keeps the text
     * from its last use instead of being refilled from the name label.
     */
    private void showEditNameDia() {
        if (nameDialog != null) {
            nameDialog.show();
        } else {
            nameDialog = new SimpleSaveNameDialog(getActivity(), 0, 0, geNameView(), R.style.DialogTheme);
            nameDialog.setCancelable(true);
            // Raises the soft keyboard for the name field once the dialog is visible.
            nameDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(cedUserName, InputMethodManager.SHOW_IMPLICIT);
                }
            });
            nameDialog.show();
        }
    }

    /**
     * Builds the rename dialog body and keeps its input in cedUserName, which onSuccess later
     * reads to apply the new name.
     */
    private View geNameView() {
        View view = getLayoutInflater().inflate(R.layout.dia_user_name, null);
        cedUserName = view.findViewById(R.id.ced_user_name);
        cedUserName.setText(tvBoxName.getText().toString());
        TextView cancelView = view.findViewById(R.id.tv_name_cancel_bt);
        TextView sureView = view.findViewById(R.id.tv_name_sure_bt);
        sureView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // An empty name sends no request and leaves the dialog open.
                if (TextUtils.isEmpty(cedUserName.getText().toString())) {
                    return;
                }
                showLoading();
                // The dialog stays open until the request returns; onSuccess or onFailure then
                // dismisses it.
                editNameModel.editName(device.getDeviceId(), cedUserName.getText().toString());
            }
        });
        cancelView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                nameDialog.dismiss();
            }
        });
        return view;
    }


    /**
     * Unlike the rename dialog, a new warning dialog is built on every click and replaces
     * warningDialog, so the sure button always acts on the type just chosen.
     */
    private void showWarningDia(final String type) {
        warningDialog = new SimpleSaveNameDialog(getActivity(), 0, 0, geTextView(type), R.style.DialogTheme);
        warningDialog.setCancelable(true);
        warningDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(cedUserName, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        warningDialog.show();
    }

    private View geTextView(final String type) {
        View view = getLayoutInflater().inflate(R.layout.dia_warning, null);
        TextView titleTextView = view.findViewById(R.id.tv_hint);
        titleTextView.setText(getDiaTitleByOP(type));
        TextView cancelView = view.findViewById(R.id.tv_name_cancel_bt);
        TextView sureView = view.findViewById(R.id.tv_name_sure_bt);
        sureView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Only an unbind sends a request; the dialog is dismissed right after either
                // choice, and the unbind result later finishes the activity.
                switch (type) {
                    case OP_FLAG_RESET:
                        break;
                    case OP_FLAG_UNBIND:
                        showLoading();
                        unbindMoodel.unBind(device.getDeviceId());
                        break;
                }
                warningDialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                warningDialog.dismiss();
            }
        });
        return view;
    }

    /**
     * Returns the confirmation question for the given flag, or an empty string for any other
     * value.
     */
    private CharSequence getDiaTitleByOP(String type) {
        switch (type) {
            case OP_FLAG_RESET:
                return "你确定要恢复出厂设置吗？";
            case OP_FLAG_UNBIND:
                return "你确定要解绑此设备吗？";
        }
        return "";
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{boxModel, editNameModel, unbindMoodel, getDeviceModel, isUpdataDeviceModel, selectCurrentDeviceModel};
    }

    @Override
    public void onSuccess(String modelName) {
        // Loading is cleared for every result, including the version check and device switch,
        // which never showed it.
        cancelLoading();
        switch (modelName) {
            case "EDIT_NAME":
                // The new name comes from the dialog field, not from the response, so it is the
                // text the user confirmed.
                tvBoxName.setText(cedUserName.getText().toString());
                device.setName(cedUserName.getText().toString());
                Bundle nameBundle = new Bundle();
                // index is this page's tab; the device lets other lists find their own entry.
                nameBundle.putInt("index", index);
                nameBundle.putParcelable("device", device);
                nameBundle.putString("name", cedUserName.getText().toString());
                nameBundle.putString("type", "editname");
                DeviceEventMessage message = new DeviceEventMessage(nameBundle);
                EventBus.getDefault().post(message);
                nameDialog.dismiss();
                break;

            case "UNBIND_DEVICE":
                // Posts an "unbind" event before finishing so other screens can drop this device,
                // then clears the stored current device id and closes the host activity.
                Bundle unbindBundle = new Bundle();
                unbindBundle.putInt("index", index);
                unbindBundle.putParcelable("device", device);
                unbindBundle.putString("type", "unbind");
                DeviceEventMessage messageUN = new DeviceEventMessage(unbindBundle);
                EventBus.getDefault().post(messageUN);
                warningDialog.dismiss();
                //清空解绑的deviceId
                SpHelper.putData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "", true);
                getActivity().finish();
                break;
            case "DEVICE_INFO":
                break;
            case "NEW_DEVICE_VERSIONS_INFO":
                // Any difference between the installed and latest firmware strings counts as an
                // update: for example, 1.0.3 installed against 1.0.2 offered still sets the flag.
                // With no runtime info, no update is shown.
                newDeviceInfo = isUpdataDeviceModel.getNewDeviceInfo();
                //获取固件信息
                if (device.getRuntimeInfo() != null && !device.getRuntimeInfo().getFirmwareVersion().equals(newDeviceInfo.getFirmwareVersion())) {
                    isUpdata = true;
                    isUpdataView.setVisibility(View.VISIBLE);
                }
                break;
            case "SELECT_CURRENT_DEVICE_MODEL_CODE":
                // Tells listeners that this device is now the current one, carrying index and
                // device as the other events do.
                Bundle switchBundle = new Bundle();
                switchBundle.putInt("index", index);
                switchBundle.putParcelable("device", device);
                switchBundle.putString("type", "upbindList");
                DeviceEventMessage deviceEventMessage = new DeviceEventMessage(switchBundle);
                EventBus.getDefault().post(deviceEventMessage);
                break;
        }
    }

    @Override
    public void onFailure(String modelName, String errorCode, String errorMessage) {
        // Only a failed rename gets feedback: the dialog closes and a short toast reports the
        // failure, while other failures just end the loading state.
        cancelLoading();
        switch (modelName) {
            case "EDIT_NAME":
                nameDialog.dismiss();
                Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onError(String modelName, Throwable t) {
        // Errors only end the loading state; no dialog is closed, so an open rename dialog stays
        // up.
        cancelLoading();

    }

}
