/*
 * Shows the track being played and drives its playback through musicInfoModel commands. initUI
 * selects a source song list from the static list named by the MUSIC_TYPE preference and reads the
 * chosen track from the intent. initData then reorders that list with the chosen track first and
 * builds playLists, and initPlayListDao shows the track and stores it as the latest play record.
 * The intent's play status decides whether a play or continue command is sent. Button clicks send
 * commands and rotate the local list, onSuccess applies favorite and volume results, and local
 * broadcasts resync the play icon from preferences. onNewIntent repeats this setup for a new
 * track.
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
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.music.PlayList;
import com.peldelia.saiis.bean.music.PlayListBean;
import com.peldelia.saiis.dao.PlayListDao;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.newdata.model.MusicInfoModel;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.Event;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.LocalBroadcastUtils;
import com.peldelia.saiis.ui.main.fragment.MainMusicFragment;
import com.peldelia.saiis.ui.save.fragment.SaveMainSubFragment;
import com.peldelia.saiis.ui.save.fragment.SaveSonglistFragment;
import com.peldelia.saiis.ui.search.fragment.SearchSongDetailsFragment;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.playlist.SelectMusicPlayingList;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_play_details)
public class PlayNewDetailsActivity extends BaseNetActivity {
    @ViewById(R.id.rl_back)
    RelativeLayout back;
    @ViewById(R.id.tv_title)
    TextView title;
    @ViewById(R.id.iv_song_pic)
    ImageView songPic;
    @ViewById(R.id.iv_set_order)
    ImageView setOrder;
    @ViewById(R.id.iv_last_song)
    ImageView lastSong;
    @ViewById(R.id.iv_play_stop)
    ImageView playOrStop;
    @ViewById(R.id.iv_next_song)
    ImageView nextSong;
    @ViewById(R.id.sk_voice)
    SeekBar voice;
    @ViewById(R.id.iv_song_list)
    ImageView songList;
    @ViewById(R.id.iv_play_save)
    ImageView ivSave;
    @ViewById(R.id.singer_info)
    TextView tvSinger;
    @ViewById(R.id.rl_save)
    RelativeLayout rlSave;
    /**
     * Bound to the same id as ivSave, so both fields point at one ImageView.
     */
    @ViewById(R.id.iv_play_save)
    ImageView iv_play_save; // 收藏
    @Extra("AUDIO_PLAY_STATUS")
    String audioPlayStatus;
    private MusicInfoModel musicInfoModel = new MusicInfoModel();
    /**
     * Rebuilt by initData from the reordered list; initPlayMusicData passes it to playMusic
     * together with its first title.
     */
    private List<PlayList> playLists = new ArrayList<>();
    boolean isSaved = false;
    private String playStatus; // 底部播放控制按钮音频状态
    boolean isPlaying = false; // 点击播放按钮状态
    /**
     * Starts at 20, follows the seek bar, is sent as the volume when dragging stops and is stored
     * in preferences after the VOLUME callback succeeds.
     */
    private int currentProgress = 20; // seekBar 当前进度
    private List<MusicInfoBean> recommendAllMusics = new ArrayList<>();
    /**
     * Stays null until initData passes its null-track check; after that lastSong and nextSong
     * rotate it and songList displays it.
     */
    private List<MusicInfoBean> recommendAllMusicsNewList;
    private MusicInfoBean musicInfoBean;
    private String musicId;
    private PlayListBean playList;
    private ReSetSavaStateModel reSetSavaStateModel;

    /**
     * Events arrive as a Serializable extra under "KEY_EVENT", and intents without one are
     * ignored.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                Event event = (Event) intent.getSerializableExtra("KEY_EVENT");
                if (event != null) {
                    onEvent(event);
                }
            }
        }
    };

    @Click(R.id.rl_back)
    void back() {
        finish();
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{musicInfoModel};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is initialized before the receiver is registered, and onDestroy unregisters
        // the receiver.
        LocalBroadcastUtils.init(getApplicationContext());
        LocalBroadcastUtils.registerLocalBroadCast(mReceiver);
    }


    @AfterViews
    void initUI() {
        recommendAllMusics.clear();

        // A missing value gives -1, which matches no branch, so the empty list remains and
        // initData builds a one-track playlist.
        int musicType = SpHelper.getIntData(this, "MUSIC_TYPE", "MUSIC_TYPE", -1);
        if (musicType == 0) {
            recommendAllMusics = MainMusicFragment.recommendAllMusics;
        } else if (musicType == 1) {
            recommendAllMusics = SaveSonglistFragment.musicDataList;
        } else if (musicType == 2) {
            recommendAllMusics = SaveMainSubFragment.musicDataList;
        } else if (musicType == 3) {
            recommendAllMusics = SearchSongDetailsFragment.musicDatas;
        }


        // 获取最近播放过的音频
        playList = PlayListDao.searchFirst();
        // Without this extra initData returns true, and status handling and the seek-bar listener
        // are skipped.
        musicInfoBean = (MusicInfoBean) getIntent().getSerializableExtra("PLAY_MUSIC_SEARCH");

        boolean data = initData();
        if (data) return;

        initSave();

        // The status is read straight from the intent into playStatus, and initPlayMusicData
        // compares it by equals.
        playStatus = getIntent().getStringExtra("AUDIO_PLAY_STATUS");

        initPlayMusicData();
        initSeekBar();

    }

    private void initSave() {
        // 根据收藏状态设置图标
        if (!isSaved) {
            ivSave.setImageResource(R.mipmap.play_collection);
        } else {
            ivSave.setImageResource(R.mipmap.play_collection_click);
            isSaved = true;
        }
    }

    // 获取 底部播放按钮的播放状态 设置UI显示
    private void initPlayMusicData() {
        // Because initData puts the chosen track first, playback starts with it: for source
        // [A,B,C] and chosen B, playLists becomes [B,A,C] and B's title is sent.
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
            playOrStop.setImageResource(R.mipmap.play_playing);
        }


        // The volume is kept as a string, is written only after a successful VOLUME reply, and is
        // restored here when non-empty.
        String data = SpHelper.getData(this, "volume", "volume", "");
        if (!TextUtils.isEmpty(data)) {
            voice.setProgress(Integer.parseInt(data));
        }
    }

    @Click(R.id.rl_save)
    void save() {
        // The model is created in initPlayListDao, so taps made before a track is shown do
        // nothing.
        if (reSetSavaStateModel == null) return;
        // Passes the current state, and the outcome comes back through onSuccess under
        // "ReSetSavaStateModel".
        reSetSavaStateModel.setSaveState(isSaved);
    }

    /**
     * Play-order state cycles 0→1→2→3→0 (list loop, single loop, random, order) and starts at 0,
     * so the first tap selects list loop.
     */
    private int playOrder = 0;

    // 播放顺序控制 -- （列表循环、单曲循环、随机播放、顺序播放）
    @Click(R.id.iv_set_order)
    void setOrder() {
        if (playOrder == 0) {
            playOrder = 1;
            setOrder.setImageResource(R.mipmap.listplay);
            musicInfoModel.playMode("PLAYMODE", "listloop");
            ToastCenterUtil.show(PlayNewDetailsActivity.this, "已切换为列表循环");
        } else if (playOrder == 1) {
            playOrder = 2;
            setOrder.setImageResource(R.mipmap.play_single);
            musicInfoModel.playMode("PLAYMODE", "singleloop");
            ToastCenterUtil.show(PlayNewDetailsActivity.this, "已切换为单曲循环");
        } else if (playOrder == 2) {
            playOrder = 3;
            setOrder.setImageResource(R.mipmap.play_random);
            musicInfoModel.playMode("PLAYMODE", "random");
            ToastCenterUtil.show(PlayNewDetailsActivity.this, "已切换为随机播放");
        } else if (playOrder == 3) {
            playOrder = 0;
            setOrder.setImageResource(R.mipmap.play_order);
            musicInfoModel.playMode("PLAYMODE", "order");
            ToastCenterUtil.show(PlayNewDetailsActivity.this, "已切换为顺序播放");
        } else {
            playOrder = 3;
            setOrder.setImageResource(R.mipmap.play_order);
            musicInfoModel.playMode("PLAYMODE", "order");
            ToastCenterUtil.show(PlayNewDetailsActivity.this, "已切换为顺序播放");
        }
    }

    @Click(R.id.iv_last_song)
    void lastSong() {
        // The command goes out even when there is no local list; only the local rotation and
        // display depend on the list.
        musicInfoModel.playPrevious("PLAYPREVIOUS");
        if (recommendAllMusicsNewList == null) return;
        if (!recommendAllMusicsNewList.isEmpty()) {
            // Rotates right by moving the last entry to the front: [B,A,C] becomes [C,B,A], and C
            // becomes the current track.
            MusicInfoBean musicInfoBean = recommendAllMusicsNewList.get(recommendAllMusicsNewList.size() - 1);
            recommendAllMusicsNewList.add(0, musicInfoBean);
            recommendAllMusicsNewList.remove(recommendAllMusicsNewList.size() - 1);
            this.musicInfoBean = recommendAllMusicsNewList.get(0);
        }
        // Refreshes the title, artist, picture and favorite icon, and rewrites the latest-play
        // record, for the possibly changed track.
        initPlayListDao();
    }

    @Click(R.id.iv_next_song)
    void nextSong() {
        musicInfoModel.playNext("PLAYNEXT");
        if (recommendAllMusicsNewList == null) return;

        if (!recommendAllMusicsNewList.isEmpty()) {
            // Rotates left by moving the first entry to the end: [B,A,C] becomes [A,C,B], and A
            // becomes the current track.
            MusicInfoBean musicInfoBean = recommendAllMusicsNewList.get(0);
            recommendAllMusicsNewList.add(musicInfoBean);
            recommendAllMusicsNewList.remove(0);
            this.musicInfoBean = recommendAllMusicsNewList.get(0);

        }
        initPlayListDao();
    }

    @Click(R.id.iv_play_stop)
    void playStop() {
        // The toggle relies on isPlaying, which onEvent also updates from broadcast status, so the
        // button follows the real player state.
        if (isPlaying) {
            isPlaying = false;
            playOrStop.setImageResource(R.mipmap.play_playing);
            musicInfoModel.stopMusic("STOPMUSIC");
        } else {
            isPlaying = true;
            playOrStop.setImageResource(R.mipmap.play_suspend);
            musicInfoModel.continuePlayMusic("CONTINUEPLAYMUSIC");
        }
    }

    private void initSeekBar() {
        // Progress changes are only recorded; the volume command is sent once, when the user
        // releases the bar.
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

    // 正在播放 歌单列表
    @Click(R.id.iv_song_list)
    void songList() {
        // Shows the rotated list, which may be null, with musicId marking the current track.
        new SelectMusicPlayingList(this, recommendAllMusicsNewList, musicId).showPopupWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {

            // Repeats the source-list lookup from initUI for the new intent, and reads its play
            // status.
            int musicType = SpHelper.getIntData(this, "MUSIC_TYPE", "MUSIC_TYPE", -1);
            if (musicType == 0) {
                recommendAllMusics = MainMusicFragment.recommendAllMusics;
            } else if (musicType == 1) {
                recommendAllMusics = SaveSonglistFragment.musicDataList;
            } else if (musicType == 2) {
                recommendAllMusics = SaveMainSubFragment.musicDataList;
            } else if (musicType == 3) {
                recommendAllMusics = SearchSongDetailsFragment.musicDatas;
            }


            // 获取最近播放过的音频
            playList = PlayListDao.searchFirst();
            musicInfoBean = (MusicInfoBean) intent.getSerializableExtra("PLAY_MUSIC_SEARCH");

            // Unlike initUI, initSave runs before initData here; initPlayListDao later sets the
            // favorite icon again from the track.
            initSave();

            boolean data = initData();
            if (data) return;
            // The status comes from the new intent argument, since getIntent() still returns the
            // old one.
            playStatus = intent.getStringExtra("AUDIO_PLAY_STATUS");
            initPlayMusicData();
        }

    }

    /**
     * 处理数据
     *
     * @return true 跳过其他代码的执行
     */
    private boolean initData() {
        // A null track leaves playLists, the rotated list and the display as they were.
        if (musicInfoBean == null) return true;

        playLists.clear();
        // A new list each call drops any rotation from lastSong or nextSong.
        recommendAllMusicsNewList = new ArrayList<>();
        recommendAllMusicsNewList.clear();
        // With no source list, playLists holds just the chosen track and the rotated list stays
        // empty, so later next or previous taps change nothing locally.
        if (recommendAllMusics == null || recommendAllMusics.size() == 0) {
            PlayList playList = new PlayList();
            playList.setId(musicInfoBean.getMusicId());
            playList.setType("music");
            playList.setTitle(musicInfoBean.getTitle());
            playList.setArtist(musicInfoBean.getArtist());
            playList.setAudio_url(musicInfoBean.getUrl());
            playLists.add(playList);
        } else {
            for (int i = 0; i < recommendAllMusics.size(); i++) {
                // Entries matching the chosen id are moved to the front and the rest keep their
                // order: [A,B,C] with B gives [B,A,C]. If nothing matches, the source order stays
                // and the chosen track is not first.
                if (recommendAllMusics.get(i).getMusicId().equals(musicInfoBean.getMusicId())) {
                    recommendAllMusicsNewList.add(0, recommendAllMusics.get(i));
                } else {
                    recommendAllMusicsNewList.add(recommendAllMusics.get(i));
                }
            }

            for (int i = 0; i < recommendAllMusicsNewList.size(); i++) {
                PlayList playList = new PlayList();
                playList.setId(recommendAllMusicsNewList.get(i).getMusicId());
                playList.setType("music");
                playList.setTitle(recommendAllMusicsNewList.get(i).getTitle());
                playList.setArtist(recommendAllMusicsNewList.get(i).getArtist());
                playList.setAudio_url(recommendAllMusicsNewList.get(i).getUrl());
                playLists.add(playList);
            }
        }

        // Every path that returns false has already shown and stored the current track.
        initPlayListDao();
        return false;
    }

    /**
     * 显示 音频信息
     * 存入 音频信息 到播放列表中
     */
    private void initPlayListDao() {
        PlayListBean playListBean = new PlayListBean();
        playListBean.setTypes(0);
        playListBean.setMusicId(musicInfoBean.getMusicId());
        playListBean.setTitle(musicInfoBean.getTitle());
        playListBean.setArtist(musicInfoBean.getArtist());
        playListBean.setType(musicInfoBean.getType());
        playListBean.setUrl(musicInfoBean.getUrl());
        playListBean.setPictureUrl(musicInfoBean.getPictureUrl());
        playListBean.setAlbum(musicInfoBean.getAlbum());
        playListBean.setFormat(musicInfoBean.getFormat());
        playListBean.setDuration(musicInfoBean.getDuration());
        playListBean.setCreatedTime(musicInfoBean.getCreatedTime());
        playListBean.setFavorite(musicInfoBean.isFavorite());

        title.setText(musicInfoBean.getTitle());
        title.setSelected(true);
        tvSinger.setText(musicInfoBean.getArtist());

        // Favorite state comes from the track bean and overwrites isSaved, so a later save()
        // toggles starting from this value.
        isSaved = musicInfoBean.isFavorite();
        if (isSaved) {
            ivSave.setImageResource(R.mipmap.play_collection_click);
        } else {
            ivSave.setImageResource(R.mipmap.play_collection);
        }
        setImageRes(songPic, musicInfoBean.getPictureUrl(), GlideHelper.getSkillOptions());

        List<String> list = new ArrayList<>();
        list.add(musicInfoBean.getMusicId());

        // A new model for each shown track, holding just that track's id; it is bound to this
        // lifecycle and disposed on ON_DESTROY.
        reSetSavaStateModel = new ReSetSavaStateModel(PlayNewDetailsActivity.this, isSaved, list, "music", ReSetSavaStateModel.MODEL_CODE);
        reSetSavaStateModel.attachPresenter(PlayNewDetailsActivity.this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));

        // playList is non-null once a record was found or written earlier, and in that case the
        // table is cleared before the new record is written.
        if (playList != null) PlayListDao.delete(); // 删除表中最新数据
        PlayListDao.addOrUpdate(playListBean); // 更新最新数据
        // Keeping the written bean means the next call takes the delete branch.
        playList = playListBean;

        // songList uses this id to mark the current track.
        musicId = playListBean.getMusicId();
    }

    @Override
    public void onSuccess(String key) {
        switch (key) {
            case "ReSetSavaStateModel":
                // isSave() reports the state after the toggle, and the icon, isSaved and the
                // stored record all follow it.
                if (!reSetSavaStateModel.isSave()) {
                    ToastCenterUtil.show(PlayNewDetailsActivity.this, getResources().getString(R.string.toast_cancel_add_save));
                    ivSave.setImageResource(R.mipmap.play_collection);
                    isSaved = false;
                    PlayListDao.update(isSaved);
                } else {
                    ToastCenterUtil.show(PlayNewDetailsActivity.this, getResources().getString(R.string.toast_succeed_add_save));
                    ivSave.setImageResource(R.mipmap.play_collection_click);
                    isSaved = true;
                    PlayListDao.update(isSaved);
                }
                break;
            case "VOLUME":
                // Stores the progress that was sent, as a string that initPlayMusicData parses on
                // the next open.
                SpHelper.putData(this, "volume", "volume", currentProgress + "", true);
                break;
        }

    }

    @Override
    public void onFailure(String key, String code, String msg) {

    }

    @Override
    public void onError(String key, Throwable e) {

    }


    private void onEvent(Event event) {
        // Events with other codes are ignored.
        if (event.getCode() == Event.AudioPlayStatusCode) {
            // The status is read from SharedPreferences, not from the event. The icon and isPlaying
            // follow it.
            String audioPlayStatus = SpHelper.getData(this, "AUDIO_PLAY_STATUS", "AUDIO_PLAY_STATUS", "");

            if (audioPlayStatus.equals("PlaybackStarted")) {
                isPlaying = true;
                // Started and resumed both show the pause icon; anything other than the two skip
                // commands shows the play icon.
                playOrStop.setImageResource(R.mipmap.play_suspend);
            } else if (audioPlayStatus.equals("PlaybackResumed")) {
                isPlaying = true;
                playOrStop.setImageResource(R.mipmap.play_suspend);
            } else if (audioPlayStatus.equals("NextCommandIssued") || audioPlayStatus.equals("PreviousCommandIssued")) {
                // 切歌指令不改变播放按钮
            } else {
                isPlaying = false;
                playOrStop.setImageResource(R.mipmap.play_playing);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastUtils.unregisterLocalBroadCast(mReceiver);
    }
}
