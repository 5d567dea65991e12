/*
 * Contact tab fragment showing the bound user's avatar and phone, a family avatar, a list of call
 * records and links to other screens. init sets up the views: the video button gets its listener,
 * the user section is filled from the first stored user, and the record list is backed by
 * ConverseModel's call records. onViewClicked opens the family list, the call record list, or the
 * call screen with a CALL_FROM extra naming the source. The user section is filled again each time
 * the fragment becomes visible.
 */
package com.peldelia.saiis.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseFragment;
import com.peldelia.saiis.bean.CallRecord;
import com.peldelia.saiis.bean.daoBean.UserBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.data.model.ConverseModel;
import com.peldelia.saiis.ui.contact.holder.CallRecordHolder;
import com.peldelia.saiis.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.iv_video_bt)
    ImageView ivVideoBt;
    @BindView(R.id.civ_box_bind_user)
    CircleImageView civBoxBindUser;
    @BindView(R.id.civ_family)
    CircleImageView civFamily;
    @BindView(R.id.rv_call_record)
    RecyclerView rvCallRecord;
    @BindView(R.id.tv_user_tel)
    TextView tvUserTel;
    /**
     * Created at declaration, so loadModel and initRv use the same instance.
     */
    private ConverseModel converseModel = new ConverseModel();
    private boolean isOpenVideo;

    @Override
    public void onError(String tag, Throwable throwable) {

    }

    @Override
    public void onSuccess(String tag) {

    }

    @Override
    public void onFailure(String tag, String msg, String succes) {

    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{converseModel};
    }

    // Clicks on the video button are ignored
    private void initVideoBtEvent() {
        ivVideoBt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
            }
        });
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.fragment_video);
    }

    @Override
    protected void init() {
        initVideoBtEvent();
        updateUserUi();
        // Loads an empty source into the family avatar with the default request options.
        setImageResLarge(civFamily, "", GlideHelper.
                getRequestOptions());
        initRv();
    }

    @Override
    @OnClick({R.id.ll_all_family, R.id.ll_box_video, R.id.ll_user_video,
            R.id.tv_see_all_record})
    public void onViewClicked(View view) {
        // Built before the switch for both video cases, which differ only in the CALL_FROM value,
        // CALL_FROM_BOX or CALL_FROM_USER.
        Intent intent = new Intent(getActivity(), CallNaviActivity_.class);
        switch (view.getId()) {
            case R.id.ll_all_family:
                startActivity(AllFamilyActivity.class);
                break;
            case R.id.ll_box_video:
                startActivity(intent.putExtra("CALL_FROM", "CALL_FROM_BOX"));
                break;
            case R.id.ll_user_video:
                startActivity(intent.putExtra("CALL_FROM", "CALL_FROM_USER"));
                break;
            case R.id.tv_see_all_record:
                startActivity(CallRecordActivity.class);
                break;
            case R.id.tv_see_box_group:
                startActivity(AllFamilyActivity.class);
                break;
        }
    }


    private void initRv() {
        rvCallRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The record list is fetched once at setup; each row uses item_call_record and is bound by
        // CallRecordHolder.
        rvCallRecord.setAdapter(new CommonAdapter<CallRecord>(getActivity(),
                R.layout.item_call_record, converseModel.getCallRecords()) {
            @Override
            protected BaseHolder getHolder(Context context, View view) {
                return new CallRecordHolder(context, view);
            }
        });
    }

    private void updateUserUi() {
        // Realm is initialised here, before UserDao reads from it.
        Realm.init(getActivity());
        UserBean user = UserDao.searchFirst();
        // With no stored user, the avatar and phone keep whatever they showed before.
        if (user == null) {
            return;
        }
        setImageResLarge(civBoxBindUser, user.getIcon(), GlideHelper.
                getUserOptions());
        tvUserTel.setText(user.getPhone());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            Logger.d("onHiddenChanged刷新头像");
            updateUserUi();
        }
    }
}
