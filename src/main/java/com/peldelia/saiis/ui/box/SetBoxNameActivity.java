/*
 * Activity screen for naming a device and binding it through BindDeviceModel. The device is
 * identified by the serial and product id passed in the launching intent. Either button builds a
 * fresh model and starts the bind, and the model reports back through the IPresenter callbacks
 * below. onSuccess moves on to the success screen only when the model also reports a bound state.
 */
package com.peldelia.saiis.ui.box;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.base.IntentKey;
import com.peldelia.saiis.data.model.BindDeviceModel;
import com.peldelia.saiis.data.model.SelectCurrentDeviceModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.views.ClearEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_set_boxname)
public class SetBoxNameActivity extends BaseActivity implements IPresenter {
    @ViewById(R.id.ced_box_name)
    ClearEditText cedBoxName;

    /**
     * Tag passed to each BindDeviceModel and matched again as a string literal in onSuccess, so
     * changing this value without changing the case label would stop the screen from ever
     * navigating on success.
     */
    private String BIND_MODEL_CODE = "BIND_MODEL_CODE";

    private String deviceSN;
    private String productId;
    private String type;

    private BindDeviceModel model;
    private SelectCurrentDeviceModel selectCurrentDeviceModel = new SelectCurrentDeviceModel();
    private String SELECT_CURRENT_DEVICE_MODEL_CODE = "SELECT_CURRENT_DEVICE_MODEL_CODE";

    @AfterViews
    public void init() {
        // Reads the serial, product id and search type that both bind requests reuse; without an
        // intent the three fields stay null and are handed to the model as null.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            deviceSN = bundle.getString("deviceSN");
            productId = bundle.getString("productId");
            type = bundle.getString(IntentKey.ADD_SEARCH_TYPE);
        }
    }

    @Click(R.id.tv_connect_bt)
    void doSetName() {
        // A blank name stops here with a warning and sends no request; a name made only of spaces
        // is not empty and passes.
        if (TextUtils.isEmpty(cedBoxName.getText().toString())) {
            toast(R.string.warning_empty_boxname);
            return;
        }
        model = new BindDeviceModel(deviceSN, productId, cedBoxName.getText().toString(), BIND_MODEL_CODE);
        // Ties the model's callbacks to this activity's lifecycle, scoped to end at ON_DESTROY.
        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        model.bindDevice();
    }

    @Click(R.id.tv_second_bt)
    void doScape() {
        // Skips naming: the search type from the intent takes the place of the name argument, so
        // the bind goes ahead with no user input.
        model = new BindDeviceModel(deviceSN, productId, type, BIND_MODEL_CODE);
        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        model.bindDevice();
    }

    /**
     * Left empty without calling super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onSuccess(String modelCode) {
        switch (modelCode) {
            case "BIND_MODEL_CODE":
                // A success callback alone is not enough; the model's own bind flag must also be
                // set, otherwise the screen stays put with no message.
                if (model.isBindState()) {
                    // Writes an empty DEVICE_ID entry before leaving for the success screen.
                    SpHelper.putData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "",  true);
                    UIHelper.getInstance().turnToOtherActivity(SetBoxNameActivity.this, BoxAddSuccessActivity_.class);
                }
                break;
            default:
        }
    }

    @Override
    public void onFailure(String modelCode, String errorCode, String message) {
        // Every failure, whatever its codes, shows the same short retry toast and leaves the
        // screen open for another try.
        Toast.makeText(this, "设置失败,请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String modelCode, Throwable ex) {
        Toast.makeText(this, "设置失败,请重试", Toast.LENGTH_SHORT).show();
    }

}
