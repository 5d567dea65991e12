package com.peldelia.saiis.ui.box;

import android.content.Intent;
import android.os.Bundle;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.event.DeviceEventMessage;
import com.peldelia.saiis.ui.login.MainActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * "Speaker added" page; launch BoxAddSuccessActivity_. Going on returns to the main screen (closing the add screens)
 * and has the bind lists reloaded.
 */
@EActivity(R.layout.activity_box_added)
public class BoxAddSuccessActivity extends BaseActivity {

    @Click(R.id.tv_connect_bt)
    void doScape() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "upbindList");
        EventBus.getDefault().post(new DeviceEventMessage(bundle));
        Intent intent = new Intent(this, MainActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
