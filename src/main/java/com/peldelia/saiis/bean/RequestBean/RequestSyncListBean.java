/*
 * Request body holding the operation flag, user id and contact list; it has no getters, so outside
 * this class the fields can be read only reflectively, for example by a JSON serializer.
 */
package com.peldelia.saiis.bean.RequestBean;

import com.peldelia.saiis.ui.contact.synccontact.ContactInfo;

import java.util.List;

/**
 * 同步联系人请求体. operationFlag: "0" 新增, "1" 删除.
 */
public class RequestSyncListBean {
    private String operationFlag;
    private String userId;
    private List<ContactInfo> list;

    public RequestSyncListBean(String operationFlag, String userId, List<ContactInfo> list) {
        this.operationFlag = operationFlag;
        this.userId = userId;
        this.list = list;
    }
}
