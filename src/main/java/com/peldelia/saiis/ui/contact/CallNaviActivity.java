/*
 * Shows who is being called and offers voice and video call options, chosen by the "CALL_FROM"
 * intent extra. In family mode it shows the ContactInfo passed as a serializable extra, labels the
 * voice option by the "IS_RESGISTERED" extra, and hides the video option unless the contact's
 * status is 1. Its fields and click handlers are filled in by the CallNaviActivity_ subclass,
 * which calls initView once the views are found.
 */
package com.peldelia.saiis.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.ui.contact.synccontact.ContactInfo;
import com.peldelia.saiis.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * 用标志的方式来确定传递过来的数据
 */
@EActivity(R.layout.activity_call_navi)
public class CallNaviActivity extends BaseActivity {
    @ViewById(R.id.cv_head)
    CircleImageView cvHead;
    @ViewById(R.id.bar_top)
    SimpleActionBar barTop;
    @ViewById(R.id.tv_box_name)
    TextView tvBoxName;
    @ViewById(R.id.tv_box_master)
    TextView tvBoxMaster;
    @ViewById(R.id.ly_voice)
    LinearLayout lyVoice;
    @ViewById(R.id.ly_video)
    LinearLayout lyVideo;
    @ViewById(R.id.v_zhanwei)
    View vZhanwei;
    @ViewById(R.id.tv_voice)
    TextView tvVoice;

    private ContactInfo contactInfo;

    @AfterViews
    void initView() {
        initTile();
        updateUIByFrom();
    }

    private void updateUIByFrom() {
        String caller = getIntent().getStringExtra("CALL_FROM");
        // CALL_FROM must be present, because switching on a null String throws
        // NullPointerException; a value matching no case leaves the layout as inflated.
        switch (caller) {
            case "CALL_FROM_BOX":
                tvBoxMaster.setText("15500000000");
                break;
            case "CALL_FROM_USER":
                cvHead.setImageResource(R.drawable.ic_head);
                tvBoxName.setText("haha");
                tvBoxMaster.setText("17500000000");
                break;
            case "CALL_FROM_FAMILY":
                tvVoice.setText(isRegistered() ? "语音通话" : "打电话");
                // This mode requires a CONTACT_INFO extra, since its fields are read right away.
                contactInfo = (ContactInfo) getIntent().getSerializableExtra("CONTACT_INFO");
                setImageRes(cvHead, contactInfo.getIcon(), GlideHelper.getUserOptions());
                tvBoxName.setText(contactInfo.getName());
                tvBoxMaster.setText(contactInfo.getTel());
                // Any status other than 1 hides both the video option and the v_zhanwei view.
                if (contactInfo.getStatus() != 1) {
                    vZhanwei.setVisibility(View.GONE);
                    lyVideo.setVisibility(View.GONE);
                }
                break;
        }
    }

    private boolean isRegistered() {
        // Treated as unregistered when the extra is absent.
        return getIntent().getBooleanExtra("IS_RESGISTERED", false);
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Click(R.id.ly_voice)
    void makeVoice() {
        startActivity(new Intent(this, MakeVoiceActivity.class));
    }

    @Click(R.id.ly_video)
    void makeVideo() {
        // putExtras(getIntent()) copies every extra of this intent, so the video screen gets the
        // same CALL_FROM and contact data.
        startActivity(new Intent(this, MakeVideoActivity.class).putExtras(getIntent()));
    }
}
