/*
 * Backs the contact and call-record screens. It holds a call-record list and a contact list,
 * allFamily, both seeded in the constructor and later replaced or extended by paged loads from the
 * cloud API or from Richard's address book. It also uploads a single contact as a multipart form
 * with one picture chosen from a directory, and syncs contact groups. It sends invite request and
 * response messages between accounts and registers observers for incoming account letters. The
 * refreshing loads clear their list before filling it, while the "more" loads only append.
 */
package com.peldelia.saiis.data.model;

import android.content.Context;
import android.util.Log;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.BaseModel;
import com.blankj.utilcode.util.FileUtils;
import com.selritec.azero.LetterObserver;
import com.selritec.azero.Richard;
import com.selritec.azero.feedback.AccountLetter;
import com.selritec.azero.feedback.AddressBook;
import com.selritec.azero.feedback.Contact;
import com.selritec.azero.intention.AccountMessage;
import com.selritec.azero.intention.OrdinaryMessage;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.CallRecord;
import com.peldelia.saiis.bean.RequestBean.RequestSyncListBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.data.remote.Network;
import com.peldelia.saiis.ui.contact.synccontact.ContactInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConverseModel extends BaseModel {
    public static final String OPERATION_FLAG_IMPORT = "0";//新增
    public static final String OPERATION_FLAG_DELETE = "1";//增量删除
    private List<CallRecord> callRecords;
    private List<ContactInfo> allFamily;
    /**
     * Holds the ContactInfo returned by the most recent successful syncSingleContact.
     */
    private ContactInfo oneContact;

    public List<CallRecord> getCallRecords() {
        return callRecords;
    }

    public ConverseModel() {
        callRecords = new ArrayList<>();
        allFamily = new ArrayList<>();
        callRecords.add(new CallRecord("赵一", 1, 0, "2019-03-27 18:00"));
        callRecords.add(new CallRecord("孙明2", 1, 0, "2019-03-27 18:00"));
        callRecords.add(new CallRecord("周亮", 1, 0, "2019-03-27 18:00"));
        callRecords.add(new CallRecord("吴芳", 1, 1, "2019-03-27 18:00"));
        callRecords.add(new CallRecord("郑丽", 0, 0, "2019-03-27 18:00"));

        // The last argument follows the same convention that getAllFamily uses for registration: 1
        // for a registered contact, 0 otherwise. The unregistered seeds carry an empty account id.
        allFamily.add(new ContactInfo("AACOcYtM0HnGw-yqy__ydQfJ","冯晨","13800000001",zhanweiUrl,false,1));
        allFamily.add(new ContactInfo("AABrdeOkhfmOrtDG5wO_qMg7","陈雪","13800000002",zhanweiUrl,false,1));
        allFamily.add(new ContactInfo("AADtUCkS-oqTiQ7ZydWz4niL","chenxue","13800000003",zhanweiUrl,false,1));
        allFamily.add(new ContactInfo("","孙明2","13800000004",zhanweiUrl,false,0));
        allFamily.add(new ContactInfo("","孙明3","13800000004",zhanweiUrl,false,0));
    }

    public List<ContactInfo> getAllFamily() {
        return allFamily;
    }


    /**
     * The parts are built before the request is sent. Building them already deletes every file in
     * filePath except the chosen picture, even if the upload later fails.
     */
    public void syncSingleContact(String name,String tel,String referencePicture,String filePath) {
        List<MultipartBody.Part> parts = getRequestParts(name,tel,referencePicture,filePath);
        requestNetwork("",Network.getYunApi().syncOneContact(parts),(obj,requestCode)->{
            oneContact = (ContactInfo) obj;
        });
    }

    /**
     * Adds name and tel as text fields, then walks the files in filePath. The one file whose path
     * equals referencePicture is attached as the "referencePicture" part under its own file name,
     * and every other file is deleted from disk. For example, a directory holding a.jpg and b.jpg
     * with referencePicture set to that directory's a.jpg path uploads a.jpg and deletes b.jpg.
     * The match is an exact string comparison, so referencePicture must be non-null and written in
     * the same form that getPathList builds.
     */
    private List<MultipartBody.Part> getRequestParts(String name,String tel,String referencePicture,String filePath) {
        MultipartBody.Builder partBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        partBuilder.addFormDataPart("name", name);
        partBuilder.addFormDataPart("tel", tel);
        List<String> fileEquipmentList = getPathList(filePath);
        for (int i = 0; i < fileEquipmentList.size(); i++) {
            File file = new File(fileEquipmentList.get(i));
            Log.e("resulttt","遍历文件夹"+fileEquipmentList.get(i));
            if (referencePicture.equals(fileEquipmentList.get(i))){
                RequestBody headImg = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                partBuilder.addFormDataPart("referencePicture", file.getName(), headImg);
            }else {
                file.delete();
            }
        }
        return partBuilder.build().parts();
    }


    /**
     * listFilesInDir lists only the directory's direct entries. If it returns null, for example
     * for a missing directory, the result is an empty list, so getRequestParts attaches no picture
     * and deletes nothing.
     */
    private List<String> getPathList(String filePath) {
        List<String> pathList = new ArrayList<>();
        List<File> files = FileUtils.listFilesInDir(filePath);
        if (files != null) {
            for (File file : files) {
                // The directory name plus the file name rebuilds each file's full path. That is
                // the form referencePicture is compared against.
                String path = FileUtils.getDirName(file) + file.getName();
                pathList.add(path);
            }
        }
        return pathList;
    }

    /**
     * Wraps the flag, the stored user id and the list in one request bean. Without a success
     * listener, no local list changes.
     */
    public void syncContactsGroup(String requestCode,String operationFlag, List<ContactInfo> mList) {
        RequestSyncListBean requestBean=new RequestSyncListBean(operationFlag,getUserId(),mList);
        requestNetwork(requestCode,Network.getYunApi().syncContatcs(requestBean));
    }

    public void createSingleContact(String requestCode,String type, String keyword,boolean checkNumberType){
        requestNetwork(requestCode,Network.getYunApi().createContact(type, keyword,checkNumberType),(resultBean,requestCodes)->{

        });
    }

    /**
     * Returned contacts are appended to allFamily. The first page clears the list first, seeded
     * entries included.
     */
    public void getAllFamily(String requestCode,  int pageNumber, int pageSize) {
        // Richard takes an offset rather than a page number, so the offset is pageNumber times
        // pageSize. Page 2 with size 20, for example, asks for 20 contacts starting at 40.
        Richard.getAddressbook(pageNumber * pageSize, pageSize, transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<AddressBook>() {
            @Override
            public void networkSuccess(AddressBook obj, int requestCode) {
                // The clear runs before the empty check, so an empty first page leaves allFamily
                // empty.
                if (pageNumber == 0) allFamily.clear();
                // A null or empty contact list adds nothing.
                if(obj.getContacts()== null || obj.getContacts().size()==0){
                    Log.e("resulttt","接收到空的信息");
                    return;
                }
                for (int i=0;i<obj.getContacts().size();i++){
                    Contact contact=obj.getContacts().get(i);
                    // Each contact is added unselected (false), with its registration flag mapped
                    // to 1 or 0.
                    allFamily.add(new ContactInfo(
                            contact.getContactAccountId(),
                            contact.getName(),
                            contact.getPhoneNumber(),
                            contact.getPictureUrl(),
                            false,
                            contact.isRegistered()?1:0));
                }
            }
        }));
    }

    /**
     * Takes the cloud API path instead of Richard and only appends, so it relies on an earlier
     * first-page load to have reset the list.
     */
    public void getMoreAllFamily(String requestCode, int pageNumber, int pageSimile){
        requestNetwork(requestCode,Network.getYunApi().getAllFamily(getUserId(),pageNumber,pageSimile),null,new RxHelper.OnNetworkSuccessListener<List<ContactInfo>>(){
            @Override
            public void networkSuccess(List<ContactInfo> obj, int requestCode) {
                allFamily.addAll(obj);
            }

        });
    }
    /**
     * The clear runs before the null check, so a null response leaves callRecords empty.
     */
    public void getCallRecorded(String requestCode, String deviceId, int pageNumber, int pageSimile) {
        requestNetwork(requestCode,Network.getYunApi().getCallRecord(deviceId,pageNumber,pageSimile),(bean,cod)->{
            callRecords.clear();
            if(bean!= null)
                callRecords.addAll((List<CallRecord>) bean);
        });
    }

    /**
     * Appends without clearing and skips a null response, so the current records stay as they are.
     */
    public void getMoreCallRecorded(String requestCode, String deviceId, int pageNumber, int pageSimile){
        requestNetwork(requestCode,Network.getYunApi().getCallRecord(deviceId,pageNumber,pageSimile),(bean,cod)->{
            if(bean!= null)
                callRecords.addAll((List<CallRecord>) bean);
        });

    }

    public void getAllBoxMaster(int pageNumber, int pageSimile) {

    }
    public void sendMsgBetweenDevice(String requestCode, OrdinaryMessage message) {
        Richard.sendOrdinaryMessage(message, transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<Void>() {
            @Override
            public void networkSuccess(Void obj, int requestCode) {
            }
        }));
    }
    /**
     * Needs a stored user from UserDao; without one it logs and returns without sending. The
     * message text is the cmd_invite_req string resource, formatted with this user's id and an
     * empty second argument.
     */
    public void sendMsgBetweenDUserReq(Context context,String requestCode, String accountId) {
        if(UserDao.searchFirst() == null) {
            Log.e("resulttt","用户未登录，写请求失败");
            return;
        }
        String Content = context.getResources().getString(R.string.cmd_invite_req, UserDao.searchFirst().getUserId(), "");
        Log.e("resulttt","发送请求账号信息"+ Content);
        Log.e("resulttt","~~~~~~~~~~~~~sendMsgBetweenDUser~~~~~~~~~~~~~~");
        Richard.sendAccountMessage(
                new AccountMessage(AccountMessage.Target.APP, accountId, Content),
                transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<Void>() {
                    @Override
                    public void networkSuccess(Void obj, int requestCode) {
                        Log.e("resulttt","~~~~~~~~~~~~~sendMsgBetweenDUser~~~~~~~~~发送成啦~~~~~");
                    }
                }));
    }

    /**
     * Needs a stored user like the request. The reply is the cmd_invite_rsp string resource,
     * formatted with this user's id and "true", and it is sent to accountId as an app-targeted
     * account message.
     */
    public void sendMsgBetweenDUserRsp(Context context,String requestCode,String accountId) {
        if(UserDao.searchFirst() == null){
            Log.e("resulttt","用户未登录，写回复失败");
            return;
        }
        String Content =context.getResources().getString(R.string.cmd_invite_rsp,UserDao.searchFirst().getUserId(),"true");
        Log.e("resulttt",accountId+"回复cmd_invite_req请求账号信息"+ Content);
        Richard.sendAccountMessage(
                new AccountMessage(AccountMessage.Target.APP, accountId, Content),
                transCallBack(requestCode, new RxHelper.OnNetworkSuccessListener<Void>() {
                    @Override
                    public void networkSuccess(Void obj, int requestCode) {
                        Log.e("resulttt","~~~~~~~~~~~~~sendMsgBetweenDUserRsp~~~~~~~~~回复成啦~~~~~");
                    }
                }));
    }

    /**
     * The observer is handed to Richard. To stop receiving letters, pass the same instance to
     * deleteMsgReceiver.
     */
    public void addMsgReceiver(LetterObserver<AccountLetter> stringObservable) {
        Richard.addAccountLetterObserver(stringObservable);
    }

    public void deleteMsgReceiver(LetterObserver observer) {
        Richard.removeAccountLetterObserver(observer);
    }

    public void deleteMsgReceiverAll() {
        Richard.removeAllObserver();
    }

    /**
     * Uses the same preferences lookup as the other models, so a missing user id yields "".
     */
    private String getUserId(){
        return SpHelper.getData(BaseApp.getAppContext(), "user_id", "user_id", "");
     }
}
