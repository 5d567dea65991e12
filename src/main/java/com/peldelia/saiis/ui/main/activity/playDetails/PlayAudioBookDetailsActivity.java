/*
 * Shows and controls the audiobook now playing. It builds a play queue from one of three shared
 * lists, with the tapped audio moved to the front. Play, pause, skip, mode and volume commands go
 * out through musicInfoModel. On first start initUI runs initData, and on reuse onNewIntent does
 * the same; initData fills playLists and audioInfosBeanNewArrayList and then calls
 * initPlayListDao. initPlayListDao refreshes the title, artist, cover and favourite icon, rebuilds
 * the favourite model for the current audio and writes it through PlayListDao. Play state arrives
 * through a local broadcast receiver, and favourite and volume results come back through
 * onSuccess.
 */
package com.peldelia.saiis.ui.main.activity.playDetails;

import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.model.IModel;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;
import com.peldelia.saiis.bean.music.PlayList;
import com.peldelia.saiis.bean.music.PlayListBean;
import com.peldelia.saiis.dao.PlayListDao;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.newdata.model.MusicInfoModel;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.Event;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.LocalBroadcastUtils;
import com.peldelia.saiis.ui.main.fragment.MainAutoBookNewFragment;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.playlist.SelectAudioBookRankingPlayingList;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The layout, view fields and click methods are bound by the generated
 * PlayAudioBookDetailsActivity_ subclass, so that subclass is the class to start; on this class
 * alone the views stay null.
 */
@EActivity(R.layout.activity_play_details)
public class PlayAudioBookDetailsActivity extends BaseNetActivity {

    @ViewById(R.id.rl_back)
    RelativeLayout back;
    @ViewById(R.id.tv_title)
    TextView title;
    @ViewById(R.id.rl_save)
    RelativeLayout rlSave;
    @ViewById(R.id.iv_play_save)
    ImageView ivSave;
    @ViewById(R.id.iv_song_pic)
    ImageView songPic;
    // 设置播放顺序
    @ViewById(R.id.iv_set_order)
    ImageView setOrder;
    @ViewById(R.id.iv_last_song)
    ImageView lastSong;
    @ViewById(R.id.iv_play_stop)
    ImageView playOrStop;
    @ViewById(R.id.iv_next_song)
    ImageView nextSong;
    @ViewById(R.id.iv_song_list)
    ImageView songList;
    @ViewById(R.id.sk_voice)
    SeekBar voice;
    @ViewById(R.id.singer_info)
    TextView tvSinger;

    /**
     * Injected from the AUDIO_PLAY_STATUS extra by the generated subclass, while initUI and
     * onNewIntent read the same extra directly into playStatus.
     */
    @Extra("AUDIO_PLAY_STATUS")
    String audioPlayStatus;
    private MusicInfoModel musicInfoModel = new MusicInfoModel();
    /**
     * Queue sent with PLAYMUSIC. It is cleared and rebuilt by each initData, with the current
     * audio as entry 0.
     */
    private List<PlayList> playLists = new ArrayList<>();
    boolean isSaved = false;
    boolean isPlaying = false;
    /**
     * Last seek-bar position. It is sent as the volume when a drag ends and saved as a string on
     * VOLUME success, and stays 20 until the bar moves.
     */
    private int currentProgress = 20;
    /**
     * Source list chosen by AUDIO_BOOK_TYPE. After assignment it is the list object held by
     * MainAutoBookNewFragment itself, and initData only reads it.
     */
    ArrayList<AutoBookRatingBean.AudioInfosBean> audioInfosBeanArrayList = new ArrayList<>();
    private PlayListBean playList;
    /**
     * A new one is created by initPlayListDao for each current audio. It is null before that,
     * which makes save() return without acting.
     */
    private ReSetSavaStateModel reSetSavaStateModel;
    private String playStatus;
    /**
     * Music id of the stored row. When songList finds no row, the value from an earlier call is
     * kept.
     */
    private String musicId;

    @Click(R.id.rl_back)
    void back() {
        finish();
    }

    @Override
    protected IModel[] loadModel() {
        // Only musicInfoModel is returned here; reSetSavaStateModel is attached separately in
        // initPlayListDao.
        return new IModel[]{musicInfoModel};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before register. The receiver then stays registered until onDestroy
        // unregisters it.
        LocalBroadcastUtils.init(getApplicationContext());
        LocalBroadcastUtils.registerLocalBroadCast(mReceiver);
    }

    @AfterViews
    void initUI() {
        // 获取跳转到详情页时音频的类型
        int type = SpHelper.getIntData(PlayAudioBookDetailsActivity.this, "AUDIO_BOOK_TYPE", "AUDIO_BOOK_TYPE", -1);
        if (type == 1) {
            audioInfosBeanArrayList = (ArrayList<AutoBookRatingBean.AudioInfosBean>) MainAutoBookNewFragment.allRecommendMusics;
        } else if (type == 2) {
            audioInfosBeanArrayList = (ArrayList<AutoBookRatingBean.AudioInfosBean>) MainAutoBookNewFragment.rankSubAllList;
        } else if (type == 3) {
            audioInfosBeanArrayList = (ArrayList<AutoBookRatingBean.AudioInfosBean>) MainAutoBookNewFragment.radioAllList;
        }
        // Row stored by an earlier visit. initPlayListDao only checks it for null to decide
        // whether to delete before writing.
        playList = PlayListDao.searchFirst();
        audioInfosBean = (AutoBookRatingBean.AudioInfosBean) getIntent().getSerializableExtra("AUTO_BOOK_RATING_INFO");
        // A missing AUTO_BOOK_RATING_INFO extra returns here. The play status, volume and seek-bar
        // listener are then all left unset.
        if (initData()) return;
        initSave();
        playStatus = getIntent().getStringExtra("AUDIO_PLAY_STATUS");
        initPlayMusicData();
        initSeekBar();
    }

    //初始化收藏状态
    private void initSave() {
        // Here initData has already run initPlayListDao, which set isSaved and the icon from the
        // audio's favourite flag, so this branch redraws that same state.
        if (!isSaved) {
            // 未收藏
            ivSave.setImageResource(R.mipmap.play_collection);
        } else {
            // 已收藏
            ivSave.setImageResource(R.mipmap.play_collection_click);
            isSaved = true;
        }
    }

    private void initPlayMusicData() {
        // PlaybackStarted sends the whole queue and names playLists' first entry, the tapped
        // audio, as the one to play. PlaybackResumed only asks the player to continue. Any other
        // status shows the paused icon and sends no command.
        if (playStatus.equals("PlaybackStarted")) {
            musicInfoModel.playMusic("PLAYMUSIC", playLists.get(0).getTitle(), playLists);
            isPlaying = true;
            playOrStop.setImageResource(R.mipmap.play_suspend);
        } else if (playStatus.equals("PlaybackResumed")) {
            musicInfoModel.continuePlayMusic("CONTINUEPLAYMUSIC");
            isPlaying = true;
            playOrStop.setImageResource(R.mipmap.play_suspend);
        } else {
            isPlaying = false;
            // 暂停状态 设置播放图标
            playOrStop.setImageResource(R.mipmap.play_playing);
        }
        // 设置音量
        String volume = SpHelper.getData(PlayAudioBookDetailsActivity.this, "volume", "volume", "");
        if (!TextUtils.isEmpty(volume)) {
            voice.setProgress(Integer.parseInt(volume));
        }
    }

    //列表收藏
    @Click(R.id.rl_save)
    void save() {
        // The model receives the present isSaved. onSuccess then reads the model's isSave() to set
        // the new icon and flag.
        if (reSetSavaStateModel == null) return;
        reSetSavaStateModel.setSaveState(isSaved);
    }

    //播放顺序 && 列表随机
    @Click(R.id.iv_set_order)
    void setOrder() {
        // Cycles 0 order, 1 list loop, 2 single loop, 3 random, then back to 0. Each step sends
        // the new mode string and shows a toast; for example, from 2 a tap sends random and sets
        // 3.
        if (playOrder == 0) {
            playOrder = 1;
            setOrder.setImageResource(R.mipmap.listplay);
            musicInfoModel.playMode("PLAYMODE", "listloop");
            ToastCenterUtil.show(this, "已切换为列表循环");
        } else if (playOrder == 1) {
            playOrder = 2;
            setOrder.setImageResource(R.mipmap.play_single);
            musicInfoModel.playMode("PLAYMODE", "singleloop");
            ToastCenterUtil.show(this, "已切换为单曲循环");
        } else if (playOrder == 2) {
            playOrder = 3;
            setOrder.setImageResource(R.mipmap.play_random);
            musicInfoModel.playMode("PLAYMODE", "random");
            ToastCenterUtil.show(this, "已切换为随机播放");
        } else if (playOrder == 3) {
            playOrder = 0;
            setOrder.setImageResource(R.mipmap.play_order);
            musicInfoModel.playMode("PLAYMODE", "order");
            ToastCenterUtil.show(this, "已切换为顺序播放");
        } else {
            playOrder = 3;
            setOrder.setImageResource(R.mipmap.play_order);
            musicInfoModel.playMode("PLAYMODE", "order");
            ToastCenterUtil.show(this, "已切换为顺序播放");
        }
    }

    //上一首
    @Click(R.id.iv_last_song)
    void lastSong() {
        // The command goes to the player first. The local list is then rotated right by one so the
        // current audio stays at index 0: [A, B, C] becomes [C, A, B] and C becomes current.
        musicInfoModel.playPrevious("PLAYPREVIOUS");
        if (!audioInfosBeanNewArrayList.isEmpty()) {
            AutoBookRatingBean.AudioInfosBean audioInfosBeanPrevious = audioInfosBeanNewArrayList.get(audioInfosBeanNewArrayList.size() - 1);
            audioInfosBeanNewArrayList.add(0, audioInfosBeanPrevious);
            audioInfosBeanNewArrayList.remove(audioInfosBeanNewArrayList.size() - 1);
            audioInfosBean = audioInfosBeanNewArrayList.get(0);
        }
        // Runs even when the list is empty, redrawing and storing the unchanged current audio.
        initPlayListDao();
    }

    //下一首
    @Click(R.id.iv_next_song)
    void nextSong() {
        musicInfoModel.playNext("PLAYNEXT");
        // Rotates the list left by one, so [A, B, C] becomes [B, C, A] and B becomes current. An
        // empty list leaves audioInfosBean unchanged.
        if (!audioInfosBeanNewArrayList.isEmpty()) {
            AutoBookRatingBean.AudioInfosBean audioInfosBeanNext = audioInfosBeanNewArrayList.get(0);
            audioInfosBeanNewArrayList.add(audioInfosBeanNext);
            audioInfosBeanNewArrayList.remove(0);
            audioInfosBean = audioInfosBeanNewArrayList.get(0);
        }
        // As in lastSong, the header, favourite model and stored row follow the new index 0.
        initPlayListDao();
    }

    //播放暂停
    @Click(R.id.iv_play_stop)
    void playStop() {
        // onEvent also rewrites isPlaying when a play-status broadcast arrives, so a tap acts on
        // the latest reported state.
        if (isPlaying) {
            isPlaying = false;
            // 未播放 设置播放图标
            playOrStop.setImageResource(R.mipmap.play_playing);
            musicInfoModel.stopMusic("STOPMUSIC");
        } else {
            isPlaying = true;
            playOrStop.setImageResource(R.mipmap.play_suspend);
            musicInfoModel.continuePlayMusic("CONTINUEPLAYMUSIC");
        }
    }

    //音量控制
    private void initSeekBar() {
        // The volume is sent only in onStopTrackingTouch, so a drag gives one VOLUME request with
        // its final position, not one per step.
        voice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                musicInfoModel.settingVolume("VOLUME", currentProgress);
            }
        });
    }

    //播放列表
    @Click(R.id.iv_song_list)
    void songList() {
        // A missing row keeps musicId from an earlier call, or null the first time.
        PlayListBean playListBean = PlayListDao.searchFirst();
        // 获取记录在数据库的musicId
        if (playListBean != null) {
            musicId = playListBean.getMusicId();
        }
        // 获取所有的播放信息集合，要展示到播放列表中
        new SelectAudioBookRankingPlayingList(PlayAudioBookDetailsActivity.this, audioInfosBeanNewArrayList, musicId).showPopupWindow();
    }

    /**
     * Current audio, set from the AUTO_BOOK_RATING_INFO extra and then moved by lastSong and
     * nextSong. initPlayListDao reads it and needs it non-null.
     */
    AutoBookRatingBean.AudioInfosBean audioInfosBean;
    /**
     * Forwards only intents whose KEY_EVENT extra is an Event; all others are dropped.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final Event event = (Event) intent.getSerializableExtra("KEY_EVENT");
                if (event != null) {
                    onEvent(event);
                }
            }
        }
    };
    /**
     * Queue in play order, with the current audio at index 0. It stays null until initData gets
     * past its null check.
     */
    ArrayList<AutoBookRatingBean.AudioInfosBean> audioInfosBeanNewArrayList;

    /**
     * Repeats initUI's load for a reused activity, taking the audio and status from the new
     * intent; the seek-bar listener set by initUI stays in place. Here initSave runs before
     * initData, so the icon first shows the previous isSaved, and then initPlayListDao redraws it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // 获取跳转到详情页时音频的类型
            int type = SpHelper.getIntData(PlayAudioBookDetailsActivity.this, "AUDIO_BOOK_TYPE", "AUDIO_BOOK_TYPE", -1);
            if (type == 1) {
                audioInfosBeanArrayList = (ArrayList<AutoBookRatingBean.AudioInfosBean>) MainAutoBookNewFragment.allRecommendMusics;
            } else if (type == 2) {
                audioInfosBeanArrayList = (ArrayList<AutoBookRatingBean.AudioInfosBean>) MainAutoBookNewFragment.rankSubAllList;
            } else if (type == 3) {
                audioInfosBeanArrayList = (ArrayList<AutoBookRatingBean.AudioInfosBean>) MainAutoBookNewFragment.radioAllList;
            }
            playList = PlayListDao.searchFirst();
            audioInfosBean = (AutoBookRatingBean.AudioInfosBean) intent.getSerializableExtra("AUTO_BOOK_RATING_INFO");
            initSave();
            // A missing audio returns here, leaving the previous queue, header and play state.
            if (initData()) return;
            playStatus = intent.getStringExtra("AUDIO_PLAY_STATUS");
            initPlayMusicData();
        }
    }

    /**
     * Returns true and does nothing when there is no current audio. Otherwise each source entry
     * whose audio id matches the current one is inserted at index 0 and the rest are appended in
     * order, so [X, Y, Z] with Y current becomes [Y, X, Z]. playLists gets one audiobook entry per
     * item, and with no source list the queue is the current audio alone.
     */
    private boolean initData() {
        if (audioInfosBean == null) return true;
        playLists.clear();
        audioInfosBeanNewArrayList = new ArrayList<>();
        audioInfosBeanNewArrayList.clear();
        if (audioInfosBeanArrayList != null && audioInfosBeanArrayList.size() != 0) {
            for (int i = 0; i < audioInfosBeanArrayList.size(); i++) {
                if (audioInfosBeanArrayList.get(i).getAudioId().equals(audioInfosBean.getAudioId())) {
                    audioInfosBeanNewArrayList.add(0, audioInfosBeanArrayList.get(i));
                } else {
                    audioInfosBeanNewArrayList.add(audioInfosBeanArrayList.get(i));
                }
            }
            for (int i = 0; i < audioInfosBeanNewArrayList.size(); i++) {
                PlayList playList = new PlayList();
                playList.setId(audioInfosBeanNewArrayList.get(i).getAudioId());
                playList.setType("audiobook");
                playList.setTitle(audioInfosBeanNewArrayList.get(i).getTitle());
                playList.setArtist(audioInfosBeanNewArrayList.get(i).getArtist());
                playList.setAudio_url(audioInfosBeanNewArrayList.get(i).getUrl());
                playLists.add(playList);
            }
        } else {
            PlayList playList = new PlayList();
            playList.setId(audioInfosBean.getAudioId());
            playList.setType("audiobook");
            playList.setTitle(audioInfosBean.getTitle());
            playList.setArtist(audioInfosBean.getArtist());
            playList.setAudio_url(audioInfosBean.getUrl());
            playLists.add(playList);
        }
        initPlayListDao();
        return false;
    }

    /**
     * Copies the current audio into a PlayListBean with types 2 and refreshes the header and
     * favourite icon from its favourite flag. It then binds a new ReSetSavaStateModel to that
     * audio id for the lifetime up to ON_DESTROY.
     */
    private void initPlayListDao() {
        // 存储点击的音频信息
        PlayListBean playListBeanClick = new PlayListBean();
        playListBeanClick.setTypes(2);
        playListBeanClick.setMusicId(audioInfosBean.getAudioId());
        playListBeanClick.setTitle(audioInfosBean.getTitle());
        playListBeanClick.setArtist(audioInfosBean.getArtist());
        playListBeanClick.setType(audioInfosBean.getType());
        playListBeanClick.setUrl(audioInfosBean.getUrl());
        playListBeanClick.setPictureUrl(audioInfosBean.getPictureUrl());
        playListBeanClick.setAlbum(audioInfosBean.getAlbum());
        playListBeanClick.setFormat(audioInfosBean.getFormat());
        playListBeanClick.setDuration(audioInfosBean.getDuration());
        playListBeanClick.setCreatedTime(audioInfosBean.getCreatedTime());
        playListBeanClick.setFavorite(audioInfosBean.isFavorite());
        title.setText(audioInfosBean.getTitle());
        title.setSelected(true);
        tvSinger.setText(audioInfosBean.getArtist());
        isSaved = audioInfosBean.isFavorite();
        if (isSaved) {
            ivSave.setImageResource(R.mipmap.play_collection_click);
        } else {
            ivSave.setImageResource(R.mipmap.play_collection);
        }
        setImageRes(songPic, audioInfosBean.getPictureUrl(), GlideHelper.getSkillOptions());
        List<String> audioid = new ArrayList<>();
        audioid.add(audioInfosBean.getAudioId());
        reSetSavaStateModel = new ReSetSavaStateModel(PlayAudioBookDetailsActivity.this, isSaved, audioid, "audiobook", ReSetSavaStateModel.MODEL_CODE);
        reSetSavaStateModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        // playList is the row read in initUI or onNewIntent, or the one stored last here.
        if (playList != null) {
            // Delete runs only when a row was read or stored earlier; the new row is written next
            // and kept in playList.
            PlayListDao.delete();
        }
        PlayListDao.addOrUpdate(playListBeanClick);
        playList = playListBeanClick;
    }

    @Override
    public void onSuccess(String module) {
        // ReSetSavaStateModel results set the icon, isSaved and stored row from the model's
        // isSave(). VOLUME results persist the last seek-bar position, which initPlayMusicData
        // later restores. Other modules fall through unhandled.
        switch (module) {
            // 列表收藏
            case "ReSetSavaStateModel":
                if (!reSetSavaStateModel.isSave()) {
                    ToastCenterUtil.show(PlayAudioBookDetailsActivity.this, getResources().getString(R.string.toast_cancel_add_save));
                    ivSave.setImageResource(R.mipmap.play_collection);
                    isSaved = false;
                    PlayListDao.update(isSaved);
                } else {
                    ToastCenterUtil.show(PlayAudioBookDetailsActivity.this, getResources().getString(R.string.toast_succeed_add_save));
                    ivSave.setImageResource(R.mipmap.play_collection_click);
                    isSaved = true;
                    PlayListDao.update(isSaved);
                }
                break;
            case "VOLUME":
                //保存当前滑块所在的位置（音量）
                SpHelper.putData(PlayAudioBookDetailsActivity.this, "volume", "volume", currentProgress + "", true);
                break;
        }
    }

    /**
     * Failures and errors are ignored, so the icon, isSaved and saved volume keep their previous
     * values.
     */
    @Override
    public void onFailure(String module, String code, String message) {

    }

    @Override
    public void onError(String module, Throwable e) {

    }

    /**
     * Index of the mode cycled by setOrder. Only setOrder changes it, and it starts at 0, the
     * order mode.
     */
    private int playOrder = 0;

    /**
     * 更新播放状态
     */
    private void onEvent(Event event) {
        if (event.getCode() == Event.AudioPlayStatusCode) {
            // The status comes from shared preferences, not from the event. An absent value is
            // empty and shows the paused icon. isPlaying follows the icon.
            String audioPlayStatus = SpHelper.getData(PlayAudioBookDetailsActivity.this, "AUDIO_PLAY_STATUS", "AUDIO_PLAY_STATUS", "");
            if (audioPlayStatus.equals("PlaybackStarted")) {
                isPlaying = true;
                playOrStop.setImageResource(R.mipmap.play_suspend);
            } else if (audioPlayStatus.equals("PlaybackResumed")) {
                isPlaying = true;
                playOrStop.setImageResource(R.mipmap.play_suspend);
            } else {
                isPlaying = false;
                playOrStop.setImageResource(R.mipmap.play_playing);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        super.onDestroy();
        LocalBroadcastUtils.unregisterLocalBroadCast(mReceiver);
    }
}
