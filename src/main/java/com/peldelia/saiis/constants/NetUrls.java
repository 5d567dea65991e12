/*
 * Collects the server's request paths as constants inside an annotation type with source
 * retention, so any use of it as an annotation on methods, fields or parameters is dropped at
 * compile time while the constants stay readable as NetUrls.NAME. Members of an annotation type
 * are implicitly public static final, and String literals make them compile-time constants that
 * the compiler inlines at each use.
 */
package com.peldelia.saiis.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 所有的url
 */

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface NetUrls {

    // The base address has no trailing slash and every other constant starts with one, so joining
    // URL and LOGIN yields the host followed by /v1/surrogate/users/login with exactly one slash.
    // Paths holding {userId} or {deviceId}, such as DEVICE_BIND_LIST and DEVICE_EDIT_NAME, keep
    // those braces literally; nothing here fills them in, so callers must replace them with real
    // ids before sending. UPLOAD_HEAD is the only path under /v1/cmsservice instead of
    // /v1/surrogate.
    String URL = "https://api.speaker.example";
    //获取验证码
    String GET_VERIFITY_CODE = "/v1/surrogate/users/verification";

    //注册
    String REGISTER = "/v1/surrogate/users";

    //登录
    String LOGIN = "/v1/surrogate/users/login";

    //退出登录
    String  LOGOUT = "/v1/surrogate/users/logout";

    //查看设备绑定列表
    String DEVICE_BIND_LIST = "/v1/surrogate/users/{userId}/bindlist";

    //修改用户信息
    String MODIFY_USER_INFO = "/v1/surrogate/users/modify";

    //获取用户信息
    String QUERY_USER_INFO = "/v1/surrogate/users/queryUserInfo";


    //修改音箱名称
    String DEVICE_EDIT_NAME = "/v1/surrogate/users/{userId}/{deviceId}/modify";

    //查询播放模式
    String QUERY_PLAY_MODE = "/v1/surrogate/audioplayer/queryPlayMode";
    //设置播放模式
    String PLAY_MODE = "/v1/surrogate/audioplayer/play/mode";

    //搜索歌曲/专辑/电台/talk
    String SEARCH = "/v1/surrogate/search";

    //重置密码
    String RESET_PSW = "/v1/surrogate/users/resetPassword";


    //意见反馈
    String SUGGEST_FEEDBACK = "/v1/surrogate/users/advice/feedback";

    //切换设备
    String SWICH_DEVICE = "/v1/surrogate/users/{userId}/{deviceId}/active";

    //解绑设备
    String DEVICE_UNBIND = "/v1/surrogate/users/{userId}/{deviceId}/unbind";

    //绑定设备
    String DEVICE_BIND = "/v1/surrogate/users/device/bind";
    //获取设备信息
    String DEVICE_INFO = "/v1/surrogate/users/{userId}/{deviceId}/detail";

    //用户添加收藏；删除收藏
    String SAVE_UNSAVE = "/v1/surrogate/users/favorite";

    //查询收藏列表
    String COLLECTION = "/v1/surrogate/users/queryFavorited";
    //查询音乐播放列表(电台)
    String PLAY_MUSIC = "/v1/surrogate/audioplayer/play";
    //播放指定的音乐播放列表
    String GET_SONG_SHEET = "/v1/surrogate/music/musiclist/detail";
    //播放下一曲
    String PLAY_NEXT = "/v1/surrogate/audioplayer/next";

    //关闭设备(暂停播放)
    String STOP_MUSIC = "/v1/surrogate/audioplayer/stop";
    //恢复播放
    String CONTINUE_PALY_MUSIC = "/v1/surrogate/audioplayer/continue";

    //播放上一曲
    String PLAY_PREVIOUS = "/v1/surrogate/audioplayer/previous";

    //静音
    String SETTING_MUTE = "/v1/surrogate/audioplayer/mute";

    //调节音量
    String SETTING_VOLUME = "/v1/surrogate/audioplayer/volume";

    //灯光管理
    String LIGHT_MANAGE = "/v1/surrogate/iot/light/modify";

    //设备硬件升级
    String DEVICE_UPDRAGE = "/v1/surrogate/device/firmware/update";

    //获取首页banner
    String HOME_BANNER = "/v1/surrogate/banner/homepage";

    //获取音乐推荐歌曲
    String MUSIC_RECOMMENDEN_DAILY = "/v1/surrogate/music/recommend";

    //获取有声书推荐歌曲
    String AUDIOBOOK_RECOMMENDEN_DAILY = "/v1/surrogate/audiobook/recommend";

    //获取有声书排行版单曲列表
    String AUDIOBOOK_RANKLIST = "/v1/surrogate/audiobook/ranklist";

    //获取有声书排行版歌单列表
    String AUDIOBOOK_DETAIL = "/v1/surrogate/audiobook/detail";

    //获取有声书排行版歌单列表歌曲
    String AUDIOBOOK_CROSS_TALK = "/v1/surrogate/audiobook/audio/resources";
    //获取音乐排行榜二级列表
    String MUSIC_RANK_SUB_LIST = "/v1/surrogate/music/musiclist/resources";
    //获取电台列表
    String MUSIC_RADIO_STATION= "/v1/surrogate/music/musiclist/recommend";
    //获取首页skills
    String SKILLS_URL = "/v1/surrogate/skills/resources";
    //获取SKILLS中热词
    String HOT_WORD_KEY = "/v1/surrogate/search/queryHotWord";
    //获取SKILLS中搜索历史
    String HISTORY_WORD_KEY = "/v1/surrogate/search/history";
    //清空SKILLS中搜索历史
    String CLEAN_HISTORY = "/v1/surrogate/search/history/clean";

    //获取话题头像
    String SKILL_BANNER="/v1/surrogate/banner/skill";

    //发送头像
    String UPLOAD_HEAD="/v1/cmsservice/resource/upload";

}
