/*
 * Declares the Retrofit endpoints the app calls, covering user accounts, devices, banners,
 * contacts, call records, skills, audiobooks, music playback and search. Each method returns an
 * RxJava Observable of a BaseBean or BaseRowsBean wrapper around typed data. Most requests send a
 * prebuilt RequestBody as the JSON body; the others pass values as query, path or multipart parts.
 * Paths starting with a slash replace any path on the base URL of the Network proxy in use. Paths
 * without one are appended to it, and full URLs ignore it.
 */
package com.peldelia.saiis.data.remote.api;

import com.peldelia.saiis.bean.BoxModelBean;
import com.peldelia.saiis.bean.CallRecord;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.bean.NewDeviceInfo;
import com.peldelia.saiis.bean.RequestBean.RequestSyncListBean;
import com.peldelia.saiis.bean.SkillBean;
import com.peldelia.saiis.bean.autobook.AutoBookBean;
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;
import com.peldelia.saiis.bean.banner.BannerInfo;
import com.peldelia.saiis.bean.base.BaseBean;
import com.peldelia.saiis.bean.base.BaseRowsBean;
import com.peldelia.saiis.bean.music.MgRadioBeans;
import com.peldelia.saiis.bean.music.MusicDetailBean;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.music.PlayMode;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.bean.skills.SkillsListBean;
import com.peldelia.saiis.bean.user.LoginUserBean;
import com.peldelia.saiis.bean.user.UserHeaderBean;
import com.peldelia.saiis.bean.user.UserInfoBean;
import com.peldelia.saiis.bean.verified.VerificationBean;
import com.peldelia.saiis.ui.contact.synccontact.ContactInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * An HTTP request is made only when the returned Observable is subscribed, and each new
 * subscription sends it again. Several methods share one path and differ only in their declared
 * result type. For example, queryFavorited backs the skill, audiobook, music and music-list
 * subscriptions, and the search path backs four result types. The request body therefore decides
 * what comes back, and the declared type must match it for Gson to fill the bean. Path values are
 * URL-encoded into their segments.
 */
public interface AppApi {
    /***用户**/
    //用户注册
    @POST("/v1/surrogate/users")
    Observable<BaseBean<LoginUserBean.DataBean>> register(@Body RequestBody requestBody);

    //重置密码
    @POST("/v1/surrogate/users/resetPassword")
    Observable<BaseBean<LoginUserBean.DataBean>> resetPsw(@Body RequestBody resetBody);

    //登录
    @GET("/v1/surrogate/users/login")
    Observable<BaseBean<LoginUserBean.DataBean>> login(@Query("phone") String phone,
                                            @Query("password") String password);

    //退出登录
    @GET("/v1/surrogate/users/logout")
    Observable<BaseBean> logout(@Query("userId") String userId);

    //用户验证
    @POST("/v1/surrogate/users/verification")
    Observable<BaseBean<VerificationBean.DataBean>> sendCode(@Body RequestBody requestBody);

    //查询设备更新信息
    @GET("https://ota.selritec.cn/yg/minidot/update.json")
    Observable<BaseBean<NewDeviceInfo>> IsUpDataDevice();

    // 搜索词奇查询
    @POST("/v1/surrogate/search/queryHotWord")
    Observable<BaseBean<List<String>>> getHotWordKey(@Body RequestBody hotKeyBody);

    // 搜索历史词奇查询
    @POST("/v1/surrogate/search/history")
    Observable<BaseBean<List<String>>> getHistoryWordKey(@Body RequestBody hotKeyBody);

    // 搜索清除历史词奇查询
    @POST("/v1/surrogate/search/history/clean")
    Observable<BaseBean<List<String>>> cleanHistory(@Body RequestBody cleanKeyBody);

    //查询型号
    @GET("https://www.baidu.com/")
    Observable<BaseRowsBean<List<BoxModelBean>>> getAllModel();

    //修改密码
    @POST("")
    Observable<BaseBean> updateUserPsd(@Query("userid") String userid,
                                       @Query("userid") String newPsd);

    //上传用户头像
    @Multipart
    @POST("/v1/cmsservice/resource/upload")
    Observable<BaseBean<UserHeaderBean>> uploadHeader(@Part("name") String name,
                                                      @Part MultipartBody.Part file);

    //查询用户信息
    @POST("/v1/surrogate/users/queryUserInfo")
    Observable<BaseBean<UserInfoBean>> queryUserInfo( @Body RequestBody requestBody);

    //修改用户信息
    @POST("/v1/surrogate/users/modify")
    Observable<BaseBean> modifyUserInfo(@Body RequestBody requestBody);

    /***设备**/
    //一机一控解绑
    @POST("/v1/surrogate/users/{userId}/{deviceId}/unbind")
    Observable<BaseBean> unBindDevice( @Path("userId") String userId,
                                       @Path("deviceId") String deviceId,
                                       @Body RequestBody requestBody);

    //一机一控绑定
    @POST("/v1/surrogate/users/device/bind")
    Observable<BaseBean> setDeviceBind( @Body RequestBody requestBody);

    //一机一控切换
    @POST("/v1/surrogate/users/{userId}/{deviceId}/active")
    Observable<BaseBean> switchDevice( @Path("userId") String userId,
                                       @Path("deviceId") String deviceId,
                                       @Body RequestBody requestBody);
    //设备改名等
    @POST("/v1/surrogate/users/{userId}/{deviceId}/modify")
    Observable<BaseBean> deviceEditName(@Path("userId") String userId,
                                        @Path("deviceId") String deviceId,
                                         @Body RequestBody requestBody);

    //查询设备绑定关系
    @GET("/v1/surrogate/users/{userId}/bindlist")
    Observable<BaseBean<List<DeviceBindListBean>>> getDeviceBindList(@Path("userId") String userId);

    //查询设备信息
    @GET("/v1/surrogate/users/{userId}/{deviceId}/detail")
    Observable<BaseBean> getDeviceInfo( @Path("userId") String userId,
                                        @Path("deviceId") String deviceId);

    //灯环设置
    @POST("/v1/surrogate/iot/light/modify")
    Observable<BaseBean> lightManage(@Body RequestBody requestBody);

    //固件升级
    @POST("/v1/surrogate/device/firmware/update")
    Observable<BaseBean> deviceUpgrade( @Body RequestBody requestBody);

    //消息类型
    @GET("")
    Observable<BaseBean> getNotifyCode(@Query("userid") String userid);

    //跑马灯接口
    @GET("/v1/surrogate/banner/homepage")
    Observable<BaseBean<List<BannerInfo>>> getHomeBannerInfo();
    //跑马灯列表接口
    @GET("/v1/surrogate/banner/skill")
    Observable<BaseBean<List<BannerInfo>>> getSkillBannerInfo();


    /**
     * 联系人
     */
    @POST("contacts/sync")
    Observable<BaseBean> syncContatcs(@Body RequestSyncListBean requestSyncListBean);

    //新增家庭成员
    @POST("contacts/add")
    Observable<BaseBean> createContact(@Query("countryCode") String countryCode,
                                                 @Query("nickname") String nickname,
                                                 @Query("chatAllowed") boolean chatAllowed);

    //通讯录上传单个联系人
    @Multipart
    @POST("contacts/upload")
    Observable<BaseBean<ContactInfo>> syncOneContact(@Part List<MultipartBody.Part> file);

    //全部联系人
    @GET("contacts")
    Observable<BaseRowsBean<List<ContactInfo>>> getAllFamily(@Query("userid") String userid,
                                           @Query("page") int page, @Query("rows") int pageSize);

    /**
     * The bindGuid argument is sent as the machineId query, and page and rows set the paging. The
     * reply is a BaseRowsBean holding a list of CallRecord. The relative path calls is appended to
     * the base URL of whichever proxy makes the call.
     */
    @GET("calls")
    Observable<BaseRowsBean<List<CallRecord>>> getCallRecord(@Query("machineId") String bindGuid,
                                           @Query("page") int page, @Query("rows") int pageSize);

    //获取技能列表 (已订阅)
    @POST("/v1/surrogate/users/queryFavorited")
    Observable<BaseBean<List<SkillBean>>> getSkillListData(@Body RequestBody requestBody);
    //获取技能列表
    @POST("/v1/surrogate/skills/resources")
    Observable<BaseBean<SkillsListBean>> getSkills(@Body RequestBody requestBody);

    //订阅/取消订阅 技能
    @POST("/v1/surrogate/users/favorite")
    Observable<BaseBean> isSave(@Body RequestBody requestBody);

    /**
     * 音频广播
     */

    //获取有声已订阅技能列表
    @POST("/v1/surrogate/users/queryFavorited")
    Observable<BaseBean<List<AutoBookBean>>> getAutoBookListData(@Body RequestBody requestBody);

    //获取有声榜单列表
    @POST("/v1/surrogate/audiobook/recommend")
    Observable<BaseBean<List<AutoBookRatingBean.AudioInfosBean>>> getAutoBookRecommendedDaily(@Body RequestBody requestBody);

    //获取有声榜单列表
    @POST("/v1/surrogate/audiobook/audio/resources")
    Observable<BaseBean<List<AutoBookRatingBean.AudioInfosBean>>> getAutoBookRadioStation(@Body RequestBody requestBody);

    //获取有声榜单列表
    @POST("/v1/surrogate/audiobook/ranklist")
    Observable<BaseBean<AutoBookRatingBean>> getAutoBookRankSubList(@Body RequestBody requestBody);

    //有声书详情
    @POST("/v1/surrogate/audiobook/detail")
    Observable<BaseBean<MusicDetailBean>> getAutoBookDetail(@Body RequestBody requestBody);

    /**
     * 音乐接口
     */
    //获取音乐已订阅技能列表
    @POST("/v1/surrogate/users/queryFavorited")
    Observable<BaseBean<List<MusicInfoBean>>> getConnectionData(@Body RequestBody requestBody);

    //获取推荐列表
    @POST("/v1/surrogate/music/recommend")
    Observable<BaseBean<List<MusicInfoBean>>> getMusicRecommendedDaily(@Body RequestBody requestBody);

    //获取推荐列表
    @POST("/v1/surrogate/music/musiclist/recommend")
    Observable<BaseBean<List<MgRadioBeans.DataBean>>> getMusicRadioStation(@Body RequestBody requestBody);

    //获取歌单详情
    @POST("/v1/surrogate/music/musiclist/detail")
    Observable<BaseBean<MusicDetailBean>> getSongSheet(@Body RequestBody requestBody);

    //获取音乐排行榜
    @POST("/v1/surrogate/music/musiclist/resources")
    Observable<BaseBean<List<RankingBeans>>> getMusicRankSubList(@Body RequestBody requestBody);

    //获取音乐已订阅列表
    @POST("/v1/surrogate/users/queryFavorited")
    Observable<BaseBean<List<RankingBeans>>> getMusicListData(@Body RequestBody requestBody);

    //音乐播放
    @POST("/v1/surrogate/audioplayer/play")
    Observable<BaseBean> playMusic(@Body RequestBody requestBody);

    //暂停或停止播放
    @POST("/v1/surrogate/audioplayer/stop")
    Observable<BaseBean> stopMusic(@Body RequestBody requestBody);

    //上一曲
    @POST("/v1/surrogate/audioplayer/previous")
    Observable<BaseBean> playPrevious(@Body RequestBody requestBody);

    //下一曲
    @POST("/v1/surrogate/audioplayer/next")
    Observable<BaseBean> playNext(@Body RequestBody requestBody);

    //继续播放
    @POST("/v1/surrogate/audioplayer/continue")
    Observable<BaseBean> continuePlayMusic(@Body RequestBody requestBody);

    //获取播放模式
    @GET("/v1/surrogate/audioplayer/queryPlayMode")
    Observable<BaseBean<PlayMode>> queryPlayMode(@Query("userId") String userId);

    //播放模式设置
    @POST("/v1/surrogate/audioplayer/play/mode")
    Observable<BaseBean<PlayMode>> playMode(@Body RequestBody requestBody);

    //音乐音量调节
    @POST("/v1/surrogate/audioplayer/volume")
    Observable<BaseBean> settingVolume(@Body RequestBody requestBody);

    //静音
    @POST("/v1/surrogate/audioplayer/mute")
    Observable<BaseBean> settingMute(@Body RequestBody requestBody);

    /**
     * 搜索
     * **/
    //搜索有声
    @POST("/v1/surrogate/search")
    Observable<BaseBean<List<AutoBookBean>>> getSearchAudioResult(@Body RequestBody requestBody);

    //搜索歌单
    @POST("/v1/surrogate/search")
    Observable<BaseBean<List<RankingBeans>>> getSearchMusicListResult(@Body RequestBody requestBody);

    //搜索音乐
    @POST("/v1/surrogate/search")
    Observable<BaseBean<List<MusicInfoBean>>> getSearchResult(@Body RequestBody requestBody);

    //搜索技能
    @POST("/v1/surrogate/search")
    Observable<BaseBean<List<SkillBean>>> getSearchSkillResult(@Body RequestBody requestBody);

    //意见反馈
    @POST("/v1/surrogate/users/advice/feedback")
    Observable<BaseBean> sendSuggest(@Body RequestBody requestBody);
}
