/*
 * Shows the alarms held in AlarmModel in a refreshable list. The create button opens
 * AlarmDetailActivity in create mode through the host activity. That screen's result arrives in
 * onActivityResult: request code 1 appends a new alarm, and any other code copies fields into the
 * alarm at the returned position. Row holder callbacks either refresh the list and send a set
 * command for the alarm to the device, or confirm and then delete the alarm.
 */
package com.peldelia.saiis.ui.my.functions.alarm;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.Unbinder;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.selritec.azero.intention.factorys.AlarmCommand;
import com.selritec.azero.intention.factorys.AlarmCommandFactory;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseRvFragment;
import com.peldelia.saiis.bean.AlarmBean;
import com.peldelia.saiis.data.model.AlarmModel;
import com.peldelia.saiis.ui.my.holder.AlarmHolder;
import com.peldelia.saiis.views.SimpleDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmListFragment extends BaseRvFragment {

    /**
     * These tags label model requests, so onSuccess, onFailure and onError can tell which request
     * answered.
     */
    private static final String LOAD_LIST = "LOAD_LIST";
    private static final String LOAD_MORE_LIST = "LOAD_MORE_LIST";
    private static final String SEND_ALARM_MESSAGE = "SEND_ALARM_MESSAGE";
    @BindView(R.id.rv_alarm_list)
    RecyclerView rvAlarmList;
    @BindView(R.id.tv_create_bt)
    TextView tvCreateBt;
    Unbinder unbinder;
    @BindColor(R.color.white)
    int whiteColor;
    private CommonAdapter alarmAdapter;

    /**
     * The adapter is built on this model's list, and every add, edit and delete below changes that
     * list and then calls notifyDataSetChanged.
     */
    private AlarmModel alarmModel = new AlarmModel();


    private AlarmCommandFactory alarmCommandFactory;
    private AlarmCommand command;

    @Override
    protected IRvManager initRvManager() {
        IRvManager manager = new IRvManager(R.id.fl_rv_cotainer);
        return manager.setRefresh(true, true, whiteColor, whiteColor);
    }

    @Override
    protected void refreshAgain() {
        // A repeated refresh only clears the loading state.
        cancelLoading();
    }

    private void initRefresh() {
        getRefreshLayout().setOnRefreshListener(refreshLayout -> loadAlarmList());

        getRefreshLayout().setOnLoadMoreListener(refreshLayout -> loadMoreAlarmList());
    }

    /**
     * 取消刷新中状态
     */
    public void cancelHeaderRefresh() {
        getRefreshLayout().finishRefresh();
    }

    /**
     * 取消刷新更新中状态
     */
    public void cancelFooterRefresh() {
        getRefreshLayout().finishLoadMore();
    }

    @Override
    protected void rvInit() {
        initAlarmListRv();
        initClickEvent();
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.fragment_alarm_list);
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[0];
    }


    private void initClickEvent() {
        tvCreateBt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(getActivity(), AlarmDetailActivity.class);
                // "FROM_RESOURCE" puts AlarmDetailActivity into create mode; request code 1 marks
                // its result as a new alarm. ClockActivity passes the result on to this page.
                intent.putExtra("ALARM_RESOURCE", "FROM_RESOURCE");
                getActivity().startActivityForResult(intent, 1);
            }
        });
    }

    private void initAlarmListRv() {
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        alarmAdapter = new CommonAdapter<AlarmBean>(getActivity(), R.layout.item_alarm_list, alarmModel.getAlarmList()) {
            @Override
            protected BaseHolder getHolder(Context mContext, View itemView) {
                return new AlarmHolder(mContext, itemView).setOnChangeListener(new AlarmHolder.OnChangeListener() {
                    @Override
                    public void updateUI(AlarmBean alarmBean) {
                        // Redraws the rows first, then sends the changed alarm to the device.
                        alarmAdapter.notifyDataSetChanged();

                        sendAlarmMessage(alarmBean);
                    }

                    @Override
                    public void deleteAlarm(AlarmBean alarmBean) {
                        String title = mContext.getResources().getString(R.string.dia_title_hint);
                        String content = mContext.getResources().getString(R.string.sure_delete_alarm);
                        new SimpleDialog(mContext, title, content).setOnRightClickListener(new SimpleDialog.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                // The alarm is removed only after the dialog's right button is
                                // pressed.
                                alarmModel.getAlarmList().remove(alarmBean);
                                alarmAdapter.notifyDataSetChanged();
                            }
                        }).show();
                    }
                });
            }
        };
        getRecyclerView().setAdapter(alarmAdapter);
    }

    private void sendAlarmMessage(AlarmBean alarmBean) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Same time format as the detail screen: spaces are stripped and the result is parsed as
        // HH:mm. If parsing fails, parse stays null and is passed to the factory as is.
        String replace = alarmBean.getDate().replace(" ", "");
        Date parse = null;
        try {
            parse = sdf.parse(replace);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AlarmUtil util = new AlarmUtil(getContext());
        // The repeat value is converted by AlarmUtil.getCommandRepeat, and the note becomes the
        // command's event.
        alarmCommandFactory = new AlarmCommandFactory(AlarmCommandFactory.Operation.SET, parse).setRepeat(util.getCommandRepeat(alarmBean.getRepeat())).setEvent(alarmBean.getIns());
        // The device id is read from shared preferences under "DEVICE_ID".
        alarmModel.sendAlarmMessage(SEND_ALARM_MESSAGE, SpHelper.getData(getContext(), "DEVICE_ID", "DEVICE_ID", ""), alarmCommandFactory.assembleCommand());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent arrives, for example, when the detail screen is left through its back
        // image without setting a result.
        if (data == null) {
            return;
        }
        AlarmBean dataBean = (AlarmBean) data.getSerializableExtra("ALARM_DETAIL_INFO");
        // Request code 1 is the one the create button uses, so the returned bean is appended.
        if (requestCode == 1) {
            alarmModel.getAlarmList().add(dataBean);
            alarmAdapter.notifyDataSetChanged();
            return;
        }
        // Edits find their row by the echoed position, with 0 as the default; the row's object is
        // updated in place.
        AlarmBean alarmBean = (AlarmBean) alarmModel.getAlarmList().get(data.getIntExtra("ALARM_EDIT_POSITION", 0));

        // The time, note, repeat with its custom flag, and ring are copied from the edited alarm.
        alarmBean.setDate(dataBean.getDate());
        alarmBean.setIns(dataBean.getIns());
        alarmBean.setRepeat(dataBean.getRepeat());
        alarmBean.setIsCustom(dataBean.getIsCustom());
        alarmBean.setRing(dataBean.getRing());
        alarmBean.setRingLength(dataBean.getRingLength());
        alarmAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String tag) {
        // Every known tag returns without further action.
        switch (tag) {
            case SEND_ALARM_MESSAGE:
                return;
            case LOAD_LIST:
                return;
            case LOAD_MORE_LIST:
                return;
        }
    }

    private void loadAlarmList() {
    }

    private void loadMoreAlarmList() {
    }

    @Override
    public void onFailure(String tag, String errorCode, String errorMsg) {
    }

    @Override
    public void onError(String tag, Throwable t) {
    }


}
