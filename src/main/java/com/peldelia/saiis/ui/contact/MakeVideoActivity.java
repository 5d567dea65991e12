/*
 * Shows the outgoing video screen. It inflates and binds the layout and makes both the back arrow
 * and the cancel button close the screen. It also hands an account ID to requestToInciteOtherUser
 * from BaseVideoActivity.
 */
package com.peldelia.saiis.ui.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.contact.synccontact.ContactInfo;
import com.peldelia.saiis.ui.contact.video.BaseVideoActivity;

import per.goweii.actionbarex.SimpleActionBar;

public class MakeVideoActivity extends BaseVideoActivity {

    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.iv_conatct_icon)
    ImageView ivConatctIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status_vait)
    TextView tvStatusVait;
    @BindView(R.id.iv_trans_to_voice)
    LinearLayout ivTransToVoice;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_video);
        // Binding must follow setContentView, or the required views are not found.
        ButterKnife.bind(this);
        initTile();
        // The ContactInfo comes from the serializable CONTACT_INFO extra; without it, the literal
        // "YOUR_USER_ID" is passed instead.
        ContactInfo contact = (ContactInfo) getIntent().getSerializableExtra("CONTACT_INFO");
        requestToInciteOtherUser(contact != null ? contact.getAccountId() : "YOUR_USER_ID");
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(() -> finish());
    }



    @OnClick({R.id.iv_cancel})
    public void onViewClicked() {
        finish();
    }
}
