/*
 * Shows the songs passed in the intent as a checkable list and, after a confirmation popup, asks
 * the model to change the saved state of the checked ones. delete splits the list into checked and
 * unchecked songs and keeps both. The model answers through onSuccess, onFailure or onError, each
 * tagged with the model code used in the request. On success the shown list is replaced in place
 * by the unchecked songs, and a CancelSaveEventMessage carrying them is posted on the default
 * EventBus.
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
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.event.CancelSaveEventMessage;
import com.peldelia.saiis.interfacee.SetOnClick;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.SelectPopWindow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.actionbarex.SimpleActionBar;

@EActivity(R.layout.activity_edit_saved_song)
public class EditSavedSongActivity extends BaseActivity implements IPresenter {

    @ViewById(R.id.bar_edit_savedsongs)
    SimpleActionBar simpleActionBar;
    @ViewById(R.id.rv_edit_song)
    RecyclerView recyclerView;
    @ViewById(R.id.rl_delete_savedsongs)
    RelativeLayout delete;

    private CommonAdapter<MusicInfoBean> commonAdapter;
    /**
     * Filled from the intent in initData and shared with the adapter, so updates must change this
     * list in place rather than reassign it.
     */
    private ArrayList<MusicInfoBean> datas;
    /**
     * Checked and unchecked songs from the latest delete click; onSuccess reads them again.
     */
    private List<MusicInfoBean> selectDatas;
    private List<MusicInfoBean> afterDatas;
    /**
     * Music ids of the checked songs, in list order, passed to the model.
     */
    private List<String> musicId;
    private ReSetSavaStateModel model = new ReSetSavaStateModel();
    /**
     * Must equal the case labels in the callbacks, since results are matched by this string.
     */
    private String DELECT_MODEL_CODE = "DELECT_MODEL_CODE";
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

    @Click(R.id.rl_delete_savedsongs)
    void delete() {
        // New lists on each click, so nothing from an earlier attempt is carried over.
        selectDatas = new ArrayList<>();
        afterDatas = new ArrayList<>();
        musicId = new ArrayList<>();

        for (MusicInfoBean autoBookBean : datas) {
            if (autoBookBean.isChecked()) {
                selectDatas.add(autoBookBean);
                musicId.add(autoBookBean.getMusicId());
            } else {
                afterDatas.add(autoBookBean);
            }
        }
        // With two checked songs the prompt reads 删除2首歌. With none, a toast is shown and the model
        // is not called.
        int size = selectDatas.size();
        if (size > 0) {
            SelectPopWindow selectPopWindow = new SelectPopWindow(this, "删除" + size + "首歌");
            selectPopWindow.setSetOnClick(new SetOnClick() {
                @Override
                public void setOnClick(TextView tv) {
                    // The loading dialog shown here is closed by cancelLoading in whichever result
                    // callback arrives.
                    showLoading();
                    model.setSaveState(DELECT_MODEL_CODE, true, musicId, "music");
                    selectPopWindow.dismiss();
                }
            });
            selectPopWindow.showPopupWindow();
        } else {
            Toast.makeText(this, "尚未选中任何歌单", Toast.LENGTH_SHORT).show();
        }
    }

    @AfterViews
    void init() {
        initLoadingDialog(true);
        // The model reports to this activity and is given a scope that ends at ON_DESTROY.
        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        // Runs before the adapter is created, because the adapter captures the list datas refers
        // to at that point.
        initData();

        TextView titleTextView = simpleActionBar.getTitleTextView();
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);

        TextView leftTextView = simpleActionBar.getLeftTextView();
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every song's flag, the button label and allSelect together, then rebinds
                // all rows so each checkbox reflects its bean.
                if (!allSelect) {
                    for (MusicInfoBean bean : datas) {
                        bean.setChecked(true);
                    }
                    allSelect = true;
                    leftTextView.setText(R.string.all_unselect);
                } else {
                    for (MusicInfoBean bean : datas) {
                        bean.setChecked(false);
                    }
                    allSelect = false;
                    leftTextView.setText(R.string.all_select);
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
        commonAdapter = new CommonAdapter<MusicInfoBean>(this, R.layout.item_edit_saved_songs, datas) {
            @Override
            protected void convert(ViewHolder holder, MusicInfoBean musicInfoBean, int position) {
                TextView tv = holder.getView(R.id.tv_songname);
                CheckBox cbIsCheck = holder.getView(R.id.cb_ischeck);
                TextView tvSinger = holder.getView(R.id.tv_singer);
                LinearLayout ll = holder.getView(R.id.ll_container);

                tv.setText(musicInfoBean.getTitle());
                // detach the listener of a recycled row so it does not write into the old position
                cbIsCheck.setOnCheckedChangeListener(null);
                cbIsCheck.setChecked(datas.get(position).isChecked());
                // A tap on the row toggles the checkbox, and the listener below copies the new
                // state into the song.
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
                        // Keeps the bean in step with the box, which is what delete and the
                        // select-all toggle read.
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
        // Without extras the method returns and datas keeps its current value.
        if (bundle == null) {
            return;
        }
        datas = bundle.getParcelableArrayList("SAVE_EDIT_SONGLIST");
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-down animation pair plays on every close, including from the action bar's
        // right button.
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
                // Refills the adapter's list in place with the songs that were left unchecked.
                datas.clear();
                datas.addAll(afterDatas);
                commonAdapter.notifyDataSetChanged();
                ToastCenterUtil.show(this, "已成功删除" + selectDatas.size() + "首歌");
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 0);
                // afterDatas is created as an ArrayList in delete, so this cast holds. The event
                // carries TYPE 0 and the remaining songs.
                bundle.putParcelableArrayList("DELECT_LIST", (ArrayList<? extends Parcelable>) afterDatas);
                CancelSaveEventMessage cancelSaveEventMessage = new CancelSaveEventMessage(bundle);
                EventBus.getDefault().post(cancelSaveEventMessage);
                break;
        }
    }

    @Override
    public void onFailure(String modelCode, String errorCode, String msg) {
        // Failure and error both close the loader and show the same retry toast, without touching
        // the list or its check marks.
        cancelLoading();
        switch (modelCode) {
            case "DELECT_MODEL_CODE":
                ToastCenterUtil.show(EditSavedSongActivity.this, "删除失败,请稍后重试");
                break;
        }
    }

    @Override
    public void onError(String modelCode, Throwable e) {
        cancelLoading();
        switch (modelCode) {
            case "DELECT_MODEL_CODE":
                ToastCenterUtil.show(EditSavedSongActivity.this, "删除失败,请稍后重试");
                break;
        }
    }
}
