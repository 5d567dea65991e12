/*
 * Shows a device's current firmware version and the offered one, and lets the user ask for an
 * upgrade. onCreate reads the device id, both versions and the download URL from the launching
 * Intent, fills the views and wires two buttons: back closes the screen, and the other starts the
 * upgrade. Each tap builds a fresh UpgradeModel tagged with MODEL_CODE, attaches this activity as
 * its presenter until ON_DESTROY, then calls upgrade with the URL. The result returns through
 * onSuccess or onFailure, keyed by that same tag, and shows a centred toast.
 */
package com.peldelia.saiis.ui.box.set;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.data.model.UpgradeModel;
import com.peldelia.saiis.utils.ToastCenterUtil;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class UpgradeActivity extends BaseNetActivity implements IPresenter {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.tv_connect_bt)
    TextView tvConnectBt;
    TextView upgradeBt;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    private String deviceId,firmwareversion,newversion,url;
    private UpgradeModel upModel;
    /**
     * This tag comes back as the type argument in onSuccess and onFailure, and must equal their
     * "UPGRADE_DEVICE" case labels, or no toast appears.
     */
    private String MODEL_CODE = "UPGRADE_DEVICE";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching Intent must carry extras, or this is null and the next line throws; a
        // missing key just leaves its field null.
        Bundle bundle = this.getIntent().getExtras();
        deviceId=bundle.getString("deviceId");
        firmwareversion=bundle.getString("firmwareversion");
        newversion=bundle.getString("newversion");
        url=bundle.getString("url");
        setContentView(R.layout.activity_upgrade);
        // Binding has to follow setContentView, because the required views must already be in the
        // layout.
        ButterKnife.bind(this);
        upgradeBt=findViewById(R.id.tv_connect_bt);
        tvConnectBt.setText("立即更新");
        if (firmwareversion!= null){
            tvCurrentVersion.setText(firmwareversion);
        }
        if (newversion!= null){
            tvNewVersion.setText(newversion);
        }
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                UpgradeActivity.this.finish();
                }
        });
        upgradeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new model is built on every tap, so repeated taps each send their own upgrade
                // request.
                upModel = new UpgradeModel(MODEL_CODE,deviceId);
                upModel.attachPresenter(UpgradeActivity.this, AndroidLifecycleScopeProvider.from(UpgradeActivity.this.getLifecycle(), Lifecycle.Event.ON_DESTROY));
                upModel.upgrade(url);
            }
        });
    }

    @Override
    protected IModel[] loadModel() {
        // Nothing is registered here; the only model is the one created per tap in the click
        // handler.
        return new IModel[0];
    }

    @Override
    public void onSuccess(String type) {
        // Types other than the upgrade tag are ignored, and the case has no break because it is
        // the last one.
        switch (type){
            case "UPGRADE_DEVICE":
                ToastCenterUtil.show(UpgradeActivity.this, getResources().getString(R.string.toast_updata_succeed));
        }
    }

    @Override
    public void onFailure(String type, String code, String msg) {
        switch (type){
            case "UPGRADE_DEVICE":
                ToastCenterUtil.show(UpgradeActivity.this, getResources().getString(R.string.toast_updata_failed));
        }
    }

    @Override
    public void onError(String type, Throwable throwable) {

    }
}
