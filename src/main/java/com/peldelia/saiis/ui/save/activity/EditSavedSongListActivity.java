/*
 * Lets the user pick saved song lists or audio items from a list passed in through the intent and
 * delete them as a batch. After the views are injected, init loads the list, sets up the action
 * bar and binds rows whose check boxes write the checked flag back into each bean. The delete
 * button splits the beans into checked and unchecked lists and asks for confirmation in a popup.
 * Only then does it ask the model to clear the saved state. On success, onSuccess shows only the
 * unchecked beans and posts them on EventBus so other screens can refresh.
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
import com.peldelia.saiis.bean.music.RankingBeans;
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
public class EditSavedSongListActivity extends BaseActivity implements IPresenter {

    @ViewById(R.id.bar_edit_savedsonglist)
    SimpleActionBar simpleActionBar;
    @ViewById(R.id.rv_edit_songlist)
    RecyclerView recyclerView;
    @ViewById(R.id.rl_delete_savedsonglist)
    RelativeLayout delete;
    /**
     * Chooses the wording: "SAVE_EDIT_AUDIO" selects the audio labels and title, and any other
     * value keeps the song list defaults.
     */
    @Extra("SAVE_EDIT")
    String saveEdit;
    private CommonAdapter<RankingBeans> commonAdapter;
    private List<RankingBeans> datas =new ArrayList<>();
    private List<RankingBeans> selectDatas;
    private List<RankingBeans> afterDatas;
    private List<String> musicListIds;
    /**
     * Attached in init with this activity as its presenter, so the results of setSaveState are
     * expected back in onSuccess, onFailure or onError, keyed by the code passed in.
     */
    private ReSetSavaStateModel model = new ReSetSavaStateModel();
    /**
     * Request code passed to setSaveState and matched again in the three result callbacks.
     */
    private String DELECT_MODEL_CODE = "DELECT_MODEL_CODE";
    String editString = "歌单";
    /**
     * Tracks which way the left action bar button toggles next; it is not reset when rows are
     * checked one by one.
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
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void temp(String s) {
    }

    @Click(R.id.rl_delete_savedsonglist)
    void delete() {
        if ("SAVE_EDIT_AUDIO".equals(saveEdit)) {
            editString = "有声读物";
        } else if("SAVE_EDIT_SONGLIST".equals(saveEdit)) {
            editString = "歌单";
        }
        // The lists are rebuilt on every tap so that onSuccess works on the selection made at the
        // last confirmation. For example, 5 beans with 2 checked give selectDatas of 2, afterDatas
        // of 3 and a prompt for deleting 2 items.
        selectDatas = new ArrayList<>();
        afterDatas = new ArrayList<>();
        musicListIds = new ArrayList<>();
        for (RankingBeans select:datas){
            if(select.isChecked()){
                selectDatas.add(select);
                // Only the ids of checked beans are sent to the model; unchecked beans stay in
                // afterDatas as the list that remains.
                musicListIds.add(select.getMusicListId());
            }else {
                afterDatas.add(select);
            }
        }
        int size = selectDatas.size();
        if(size>0){
            SelectPopWindow selectPopWindow = new SelectPopWindow(this,"删除"+size+"个"+editString);
            selectPopWindow.setSetOnClick(new SetOnClick() {
                @Override
                public void setOnClick(TextView textView) {
                    // The loading dialog is closed again by whichever result callback handles
                    // DELECT_MODEL_CODE.
                    showLoading();
                    model.setSaveState(DELECT_MODEL_CODE,true,musicListIds,"musiclist");
                    selectPopWindow.dismiss();
                }
            });
            selectPopWindow.showPopupWindow();
        }else {
            Toast.makeText(this, "尚未选中任何"+editString, Toast.LENGTH_SHORT).show();
        }

    }
    @AfterViews
    void init() {
        initLoadingDialog(true);
        // The model's work is scoped to this activity's lifecycle and ends at ON_DESTROY.
        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        // Must run before the adapter is built below, because the adapter is given the list that
        // initData stores in datas.
        initData();
        final TextView textView = simpleActionBar.getTitleTextView();
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        if ("SAVE_EDIT_AUDIO".equals(saveEdit)) {
            textView.setText(R.string.edit_project);
        } else {
            textView.setText(R.string.select_songlist);
        }
        final TextView leftTextView = simpleActionBar.getLeftTextView();
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap checks every bean and relabels the button to unselect all, and the
                // next tap reverses both. The whole list is then redrawn so the check boxes match
                // the beans.
                if(!allSelect){
                    for (RankingBeans bean:datas){
                        bean.setChecked(true);
                        leftTextView.setText(R.string.all_unselect);
                        allSelect =true;
                    }
                }else {
                    for (RankingBeans bean:datas){
                        bean.setChecked(false);
                        leftTextView.setText(R.string.all_select);
                        allSelect = false;
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }
        });
        simpleActionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each bound row reads its title, image and checked flag from datas at the bound position.
        commonAdapter = new CommonAdapter<RankingBeans>(this, R.layout.item_edit_saved_songlist, datas) {
            @Override
            protected void convert(ViewHolder holder, RankingBeans o, int position) {
                RoundedImageView imageView = holder.getView(R.id.iv_saved_delete);
                final CheckBox cbIsCheck = holder.getView(R.id.cb_ischeck);
                TextView songName = holder.getView(R.id.tv_saved_delete);
                LinearLayout ll_container = holder.getView(R.id.ll_container);
                songName.setText(datas.get(position).getTitle());
                // A recycled holder still carries the listener bound to its previous position
                cbIsCheck.setOnCheckedChangeListener(null);
                cbIsCheck.setChecked(datas.get(position).isChecked());
                Glide.with(EditSavedSongListActivity.this).load(datas.get(position).getPictureUrl()).apply(GlideHelper.getSkillOptions()).into(imageView);
                // Tapping anywhere on the row flips the check box, which fires the listener set
                // below and so updates the bean as well.
                ll_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            if(cbIsCheck.isChecked()){
                                cbIsCheck.setChecked(false);
                            }else {
                                cbIsCheck.setChecked(true);
                            }

                    }
                });
                // Writes the new state into the bean, so the row shows it again when it is rebound
                // at a recycled position.
                cbIsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            datas.get(position).setChecked(isChecked);
                            cbIsCheck.setChecked(isChecked);
                        }
                    });
            }
        };
        recyclerView.setAdapter(commonAdapter);
    }

    private void initData() {
        // Replaces the empty list created at the field, so datas is whatever list the caller put
        // under "MUSIC_LIST".
        datas = getIntent().getExtras().getParcelableArrayList("MUSIC_LIST");
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the downward slide animation on every exit, including the close button in the
        // action bar.
        overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
    }

    @Override
    public void onSuccess(String code) {
        cancelLoading();
        switch (code) {
            case "DELECT_MODEL_CODE":
                // Mutates the same list the adapter holds, so the checked rows disappear after the
                // notify. In the example above, 3 rows remain and the toast reports 2 deleted.
                datas.clear();
                datas.addAll(afterDatas);
                commonAdapter.notifyDataSetChanged();
                ToastCenterUtil.show(this,"已成功删除"+selectDatas.size()+"个"+editString);
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE",1);
                // afterDatas was built as an ArrayList in delete, so this cast holds. Listeners
                // receive TYPE 1 together with the list that remains.
                bundle.putParcelableArrayList("DELECT_LIST", (ArrayList<? extends Parcelable>) afterDatas);
                CancelSaveEventMessage cancelSaveEventMessage = new CancelSaveEventMessage(bundle);
                EventBus.getDefault().post(cancelSaveEventMessage);
                break;

        }
    }

    @Override
    public void onFailure(String code, String null2, String msg) {
        cancelLoading();
        switch (code) {
            case "DELECT_MODEL_CODE":
                ToastCenterUtil.show(this,"删除失败,请稍后重试");
                break;

        }
    }

    @Override
    public void onError(String code, Throwable e) {
        cancelLoading();
        switch (code) {
            case "DELECT_MODEL_CODE":
                ToastCenterUtil.show(this,"删除失败,请稍后重试");
                break;
        }
    }
}
