/*
 * Shows a checkable list of saved items taken from the intent, lets the user tick some or all of
 * them, and after a confirmation popup asks the model to change the saved state of the ticked
 * ones. A delete click splits the list into checked and unchecked items and keeps both in fields.
 * The model answers through onSuccess, onFailure or onError, tagged with the model code sent in
 * the request. On success the shown list is replaced in place by the unchecked items, and a
 * CancelSaveEventMessage carrying them is posted on the default EventBus. The SAVE_EDIT extra
 * picks the title and the noun used in prompts and toasts.
 */
package com.peldelia.saiis.ui.save.activity;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evraria.axframe.mvp.presenter.IPresenter;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.autobook.AutoBookBean;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.event.CancelSaveEventMessage;
import com.peldelia.saiis.interfacee.SetOnClick;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.SelectPopWindow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.actionbarex.SimpleActionBar;

@EActivity(R.layout.activity_edit_saved_songlist)
public class EditSavedAutoListActivity extends BaseActivity implements IPresenter {

    @ViewById(R.id.bar_edit_savedsonglist)
    SimpleActionBar simpleActionBar;
    @ViewById(R.id.rv_edit_songlist)
    RecyclerView recyclerView;
    @ViewById(R.id.rl_delete_savedsonglist)
    RelativeLayout delete;
    /**
     * Two values are recognised: SAVE_EDIT_AUDIO and SAVE_EDIT_SONGLIST pick the noun in
     * editString, and only SAVE_EDIT_AUDIO changes the title.
     */
    @Extra("SAVE_EDIT")
    String saveEdit;

    private CommonAdapter<AutoBookBean> commonAdapter;
    /**
     * initData replaces this with the list from the intent. The adapter keeps that same list
     * object, so later updates must change it in place rather than reassign it.
     */
    private List<AutoBookBean> datas = new ArrayList<>();
    /**
     * Checked and unchecked items from the latest delete click. onSuccess reads both, so they must
     * still describe the request that was sent.
     */
    private List<AutoBookBean> selectDatas;
    private List<AutoBookBean> afterDatas;
    /**
     * Audio ids of the checked items, in list order, sent to the model as the items whose saved
     * state changes.
     */
    private List<String> musicListIds;
    private ReSetSavaStateModel model = new ReSetSavaStateModel();
    /**
     * Tags the request and is matched by the string case labels in the result callbacks, so the
     * two must stay equal.
     */
    private String DELECT_MODEL_CODE = "DELECT_MODEL_CODE";
    String editString = "歌单";
    /**
     * Tracks what the left action bar button does next: false means the next click checks every
     * item.
     */
    private boolean allSelect = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Click(R.id.rl_delete_savedsonglist)
    void delete() {
        if ("SAVE_EDIT_AUDIO".equals(saveEdit)) {
            editString = "有声读物";
        } else if ("SAVE_EDIT_SONGLIST".equals(saveEdit)) {
            editString = "歌单";
        }
        // Fresh lists on each click, so a second delete attempt never carries items over from the
        // first.
        selectDatas = new ArrayList<>();
        afterDatas = new ArrayList<>();
        musicListIds = new ArrayList<>();

        for (AutoBookBean autoBookBean : datas) {
            if (autoBookBean.isChecked()) {
                selectDatas.add(autoBookBean);
                musicListIds.add(autoBookBean.getAudioId());
            } else {
                afterDatas.add(autoBookBean);
            }
        }
        // With three checked items and the songlist extra, the prompt reads 删除3个歌单. With none
        // checked, only a toast is shown and no request is made.
        int size = selectDatas.size();
        if (size > 0) {
            SelectPopWindow selectPopWindow = new SelectPopWindow(this, "删除" + size + "个" + editString);
            selectPopWindow.setSetOnClick(new SetOnClick() {
                @Override
                public void setOnClick(TextView tv) {
                    // The loading dialog stays up until one of the three result callbacks calls
                    // cancelLoading.
                    showLoading();
                    model.setSaveState(DELECT_MODEL_CODE, true, musicListIds, "audiobook");
                    selectPopWindow.dismiss();
                }
            });
            selectPopWindow.showPopupWindow();
        } else {
            Toast.makeText(this, "尚未选中任何" + editString, Toast.LENGTH_SHORT).show();
        }
    }

    @AfterViews
    void init() {
        initLoadingDialog(true);
        // The model reports to this activity and is given a scope that ends at ON_DESTROY.
        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        // Must run before the adapter is built below, because the adapter captures whatever list
        // datas refers to at that moment.
        initData();

        TextView titleTextView = simpleActionBar.getTitleTextView();
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        if ("SAVE_EDIT_AUDIO".equals(saveEdit)) {
            titleTextView.setText(R.string.edit_project);
        } else {
            titleTextView.setText(R.string.select_songlist);
        }
        TextView leftTextView = simpleActionBar.getLeftTextView();
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every item's checked flag and the button label together, then redraws all
                // rows so each checkbox is rebound from its bean.
                if (!allSelect) {
                    for (AutoBookBean bean : datas) {
                        bean.setChecked(true);
                        leftTextView.setText(R.string.all_unselect);
                        allSelect = true;
                    }
                } else {
                    for (AutoBookBean bean : datas) {
                        bean.setChecked(false);
                        leftTextView.setText(R.string.all_select);
                        allSelect = false;
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }
        });
        TextView rightTextView = simpleActionBar.getRightTextView();
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter<AutoBookBean>(this, R.layout.item_edit_saved_songlist, datas) {
            @Override
            protected void convert(ViewHolder holder, AutoBookBean autoBookBean, int position) {
                RoundedImageView riv = holder.getView(R.id.iv_saved_delete);
                CheckBox cbIsCheck = holder.getView(R.id.cb_ischeck);
                TextView tv = holder.getView(R.id.tv_saved_delete);
                LinearLayout ll = holder.getView(R.id.ll_container);

                tv.setText(datas.get(position).getTitle());
                // detach the listener of a recycled row so it does not write into the old position
                cbIsCheck.setOnCheckedChangeListener(null);
                cbIsCheck.setChecked(datas.get(position).isChecked());
                Glide.with(EditSavedAutoListActivity.this)
                        .load(datas.get(position).getPictureUrl())
                        .apply(GlideHelper.getSkillOptions())
                        .into(riv);
                // Tapping anywhere on the row flips the checkbox. That fires the listener set
                // below, which updates the bean.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cbIsCheck.isChecked()) {
                            cbIsCheck.setChecked(false);
                        } else {
                            cbIsCheck.setChecked(true);
                        }
                    }
                });
                cbIsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Writes the new state back to the bean at this row's position, so delete
                        // and the select-all toggle see what the user ticked.
                        datas.get(position).setChecked(isChecked);
                        cbIsCheck.setChecked(isChecked);
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras; its AUTO_LIST list becomes datas.
        datas = bundle.getParcelableArrayList("AUTO_LIST");
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-down animation pair whenever the screen closes, including from the close
        // button on the right of the action bar.
        overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
    }

    @Subscribe
    public void temp(String s) {

    }

    @Override
    public void onSuccess(String modelCode) {
        cancelLoading();
        switch (modelCode) {
            case "DELECT_MODEL_CODE":
                // Clears and refills the same list the adapter holds, leaving only the unchecked
                // items shown.
                datas.clear();
                datas.addAll(afterDatas);
                commonAdapter.notifyDataSetChanged();
                ToastCenterUtil.show(this, "已成功删除" + selectDatas.size() + "个" + editString);

                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                // afterDatas is always built as an ArrayList in delete, so this cast holds. The
                // event carries TYPE 2 and the remaining items.
                bundle.putParcelableArrayList("DELECT_LIST", (ArrayList<? extends Parcelable>) afterDatas);
                CancelSaveEventMessage cancelSaveEventMessage = new CancelSaveEventMessage(bundle);
                EventBus.getDefault().post(cancelSaveEventMessage);
                break;
        }
    }

    @Override
    public void onFailure(String modelCode, String errorCode, String msg) {
        // Failure and error both close the loading dialog and show the same retry toast. The list
        // and its check marks stay as they were, so the user can try again.
        cancelLoading();
        switch (modelCode) {
            case "DELECT_MODEL_CODE":
                ToastCenterUtil.show(EditSavedAutoListActivity.this, "删除失败,请稍后重试");
                break;
        }
    }

    @Override
    public void onError(String modelCode, Throwable e) {
        cancelLoading();
        switch (modelCode) {
            case "DELECT_MODEL_CODE":
                ToastCenterUtil.show(EditSavedAutoListActivity.this, "删除失败,请稍后重试");
                break;
        }
    }
}
