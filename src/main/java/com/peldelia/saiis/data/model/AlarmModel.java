/*
 * Keeps an in-memory alarm list and wraps three alarm calls to Richard. Each call passes the
 * caller's request code, and its success listener is wrapped by transCallBack. The constructor
 * seeds the list with four sample entries. loadAlarmList clears the list when a response succeeds.
 * loadMoreAlarmList and sendAlarmMessage take no local action on success. Callers read the shared
 * list through getAlarmList.
 */
package com.peldelia.saiis.data.model;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.model.BaseModel;
import com.selritec.azero.Richard;
import com.selritec.azero.feedback.Record;
import com.selritec.azero.intention.factorys.AlarmCommand;
import com.peldelia.saiis.bean.AlarmBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlarmModel extends BaseModel {
    /**
     * Returned by reference from getAlarmList, so a clear in loadAlarmList is seen by every holder
     * of that reference.
     */
    List<AlarmBean> alarmList = new ArrayList<>();
    int total;

    public AlarmModel() {
        // Arrays.asList gives fixed-size views over these arrays, so adding to or removing from
        // the resulting repeat lists throws UnsupportedOperationException.
        Integer[] numArray = new Integer[]{1, 2, 3};
        Integer[] numArray2 = new Integer[]{1, 2, 3, 4, 5};
        // The first sample passes null instead of a list, so code that reads the entries must
        // handle a null list.
        alarmList.add(new AlarmBean("3月19日 07：30", null, "吃饭", 0, 0, 30));
        alarmList.add(new AlarmBean("07: 30", Arrays.asList(numArray2), "喝水", 1, 0, 20));
        alarmList.add(new AlarmBean("07: 30", Arrays.asList(numArray), "还好哈哈", 1, 1, 10));
        alarmList.add(new AlarmBean("07: 30", Arrays.asList(numArray), "好好说说", 1, 1, 30));
    }

    public List<AlarmBean> getAlarmList() {
        return alarmList;
    }

    /**
     * deviceId, pageNumber and pageSize are forwarded to Richard unchanged.
     */
    public void loadAlarmList(String requestCode, String deviceId, int pageNumber, int pageSize) {
        Richard.queryAlarmRecord(deviceId, pageNumber, pageSize, transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<Record>() {
            @Override
            public void networkSuccess(Record obj, int requestCode) {
                alarmList.clear();
            }
        }));
    }

    public void loadMoreAlarmList(String requestCode, String deviceId, int pageNumber, int pageSize) {
        Richard.queryAlarmRecord(deviceId, pageNumber, pageSize, transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<Record>() {
            @Override
            public void networkSuccess(Record obj, int requestCode) {
            }
        }));
    }

    public void sendAlarmMessage(String requestCode, String deviceId, AlarmCommand alarmCommand) {
        Richard.sendAlarmMessage(deviceId, alarmCommand, transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<Void>() {
            @Override
            public void networkSuccess(Void obj, int requestCode) {

            }
        }));
    }
}
