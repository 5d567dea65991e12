/*
 * Music playback screen that shows the current track, mirrors play or pause state and sends
 * playback commands through MusicInfoModel. initUI and onNewIntent take the track from the
 * RANKING_AND_RADIO extra and the list from DailyRecommendDetailsActivity.allMusic; initData moves
 * the chosen track to the front and builds playLists, and initPlayListDao refreshes title, artist,
 * cover and favourite icon, rebuilds the ReSetSavaStateModel and stores the track through
 * PlayListDao. Previous and next rotate musicInfosBeanNewArrayList and take its first element as
 * the current track. onSuccess applies favourite and volume results, and a local broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, updates the play button from the
 * stored AUDIO_PLAY_STATUS.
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
import com.peldelia.saiis.bean.music.MusicDetailBean;
import com.peldelia.saiis.bean.music.PlayList;
import com.peldelia.saiis.bean.music.PlayListBean;
import com.peldelia.saiis.dao.PlayListDao;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.newdata.model.MusicInfoModel;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.Event;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.LocalBroadcastUtils;
import com.peldelia.saiis.ui.main.activity.dailyRecommend.DailyRecommendDetailsActivity;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.playlist.SelectMusicRankingPlayingList;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 音乐播放详情
 */
@EActivity(R.layout.activity_play_music_details)
public class PlayMusicDetailsActivity extends BaseNetActivity {

    @ViewById(R.id.rl_back)
    RelativeLayout back;
    @ViewById(R.id.tv_title)
     TextView title;
     @ViewById(R.id.singer_info)
     TextView tvSinger;
     @ViewById(R.id.rl_save)
    RelativeLayout rlSave;

    @ViewById(R.id.iv_play_save)
     ImageView ivSave;
    /**
     * Bound to the same view id as ivSave, so both fields refer to one ImageView.
     */
    @ViewById(R.id.iv_play_save)
    ImageView iv_play_save;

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

    @ViewById(R.id.iv_song_list)
    ImageView songList;
    @ViewById(R.id.sk_voice)
    SeekBar voice;
    /**
     * Filled from the AUDIO_PLAY_STATUS extra; initUI reads the same key again into playStatus,
     * and that copy is the one the play logic uses.
     */
    @Extra("AUDIO_PLAY_STATUS")
     String audioPlayStatus;
    private  String playStatus;

    /**
     * The only model returned by loadModel; every command passes a tag string, and onSuccess
     * handles the "VOLUME" tag by saving currentProgress.
     */
    private MusicInfoModel musicInfoModel = new MusicInfoModel();
    /**
     * Entries handed to playMusic; rebuilt by initData with the selected track first.
     */
    private List<PlayList> playLists = new ArrayList<>();
    /**
     * Recreated by each initPlayListDao call for the current track; save() does nothing until it
     * exists.
     */
    private  ReSetSavaStateModel reSetSavaStateModel;
    boolean isSaved = false;
    boolean isPlaying =  false;
    /**
     * Latest seek bar position, written to preferences only when onSuccess receives "VOLUME".
     */
    private  int currentProgress = 20;
     /**
      * Track last stored through PlayListDao; when non-null, initPlayListDao deletes the stored
      * rows before adding the new track.
      */
     private PlayListBean playList;
    private String musicId;


    @Override
    protected IModel[] loadModel() {
        return new IModel[]{musicInfoModel};
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastUtils.registerLocalBroadCast(mReceiver);
    }

    @AfterViews
    void initUI() {
        // Order matters: the stored track and the source list must be set before initData runs,
        // and initSave's icon is later replaced from the track's own favourite flag.
        playList = PlayListDao.searchFirst();
        musicInfosBeanArrayList = DailyRecommendDetailsActivity.allMusic;
        musicInfosBean = getIntent().getParcelableExtra("RANKING_AND_RADIO");
        initSave();
        // initData returns true when no track came with the intent; the screen then skips play
        // status, volume and seek bar setup.
        if(initData()){
            return;
        }
        playStatus = getIntent().getStringExtra("AUDIO_PLAY_STATUS");
        initPlayMusicData();
        initSeekBar();
    }

    private void initSave() {
        if(!isSaved){
            ivSave.setImageResource(R.mipmap.play_collection);
        }else {
            ivSave.setImageResource(R.mipmap.play_collection_click);
            isSaved = true;
        }
    }

    private void initPlayMusicData() {
        // "PlaybackStarted" sends the whole playLists together with the first entry's title,
        // "PlaybackResumed" only continues, and any other status shows the play icon without
        // sending a command.
        if (playStatus.equals("PlaybackStarted")) {
            musicInfoModel.playMusic("PLAYMUSIC",playLists.get(0).getTitle(), playLists);
            isPlaying =  true;
            playOrStop. setImageResource(R.mipmap.play_suspend);
        } else if (playStatus.equals("PlaybackResumed")) {
            musicInfoModel.continuePlayMusic("CONTINUEPLAYMUSIC");
            isPlaying =  true;
            playOrStop. setImageResource(R.mipmap.play_suspend);
        } else {
            isPlaying =  false;
            playOrStop.setImageResource(R.mipmap.play_playing);
        }
        // Volume is stored as a string by onSuccess; the empty default leaves the seek bar where
        // the layout puts it.
        String volume = SpHelper.getData(this, "volume", "volume", "");
        if(!TextUtils .isEmpty(volume)){
            voice.setProgress( Integer.parseInt(volume));
        }
    }
    @Click(R.id.rl_back)
    void back() {
        finish();
    }
    @Click(R.id.rl_save)
    void save() {
        // Toggling the favourite is left to the model; onSuccess updates the icon and isSaved when
        // the result comes back.
        if (reSetSavaStateModel == null) return;
        reSetSavaStateModel.setSaveState(isSaved);
    }
    @Click(R.id.iv_set_order)
    void setOrder() {
        // Cycles playOrder 0 to 1 to 2 to 3 and back to 0, switching to list loop, single loop,
        // random and order play; each step sends the mode, swaps the icon and shows a toast.
        if(playOrder == 0){
            playOrder = 1;
        setOrder.setImageResource(R.mipmap.listplay);
            musicInfoModel.playMode("PLAYMODE","listloop");
            ToastCenterUtil.show(PlayMusicDetailsActivity.this,"已切换为列表循环");
        }else if(playOrder == 1){
            playOrder = 2;
            setOrder.setImageResource(R.mipmap.play_single);
            musicInfoModel.playMode("PLAYMODE","singleloop");
            ToastCenterUtil.show(PlayMusicDetailsActivity.this,"已切换为单曲循环");
        }else if(playOrder == 2){
            playOrder = 3;
            setOrder.setImageResource(R.mipmap.play_random);
            musicInfoModel.playMode("PLAYMODE","random");
            ToastCenterUtil.show(PlayMusicDetailsActivity.this,"已切换为随机播放");
        }else if(playOrder == 3){
            playOrder = 0;
            setOrder.setImageResource(R.mipmap.play_order);
            musicInfoModel.playMode("PLAYMODE","order");
            ToastCenterUtil.show(PlayMusicDetailsActivity.this,"已切换为顺序播放");
        }else{
            playOrder = 3;
            setOrder.setImageResource(R.mipmap.play_order);
            musicInfoModel.playMode("PLAYMODE","order");
            ToastCenterUtil.show(PlayMusicDetailsActivity.this,"已切换为顺序播放");
        }
    }
    @Click(R.id.iv_last_song)
    void lastSong() {
        // The model command goes out first; the local list is then rotated so this screen knows
        // which entry is current, and initPlayListDao refreshes the views and the stored track.
        musicInfoModel.playPrevious("PLAYPREVIOUS");
        // Rotates the list right by one: [A, B, C] becomes [C, A, B], and C becomes current. An
        // empty list stays as it is.
        if (!musicInfosBeanNewArrayList.isEmpty()) {
            MusicDetailBean.MusicInfosBean musicInfosBean = musicInfosBeanNewArrayList.get(musicInfosBeanNewArrayList.size() - 1);
            musicInfosBeanNewArrayList.add(0, musicInfosBean);
            musicInfosBeanNewArrayList.remove(musicInfosBeanNewArrayList.size() - 1);
            this.musicInfosBean = musicInfosBeanNewArrayList.get(0);
        }
        initPlayListDao();
    }
    @Click(R.id.iv_next_song)
    void nextSong() {
        // Rotates left by one: [A, B, C] becomes [B, C, A] and B becomes current; an empty list,
        // as in the single-track case, leaves musicInfosBean unchanged.
        musicInfoModel.playNext("PLAYNEXT");
        if (!musicInfosBeanNewArrayList.isEmpty()) {
            MusicDetailBean.MusicInfosBean musicInfosBean = musicInfosBeanNewArrayList.get(0);
            musicInfosBeanNewArrayList.add(musicInfosBean);
            musicInfosBeanNewArrayList.remove(0);
            this.musicInfosBean = musicInfosBeanNewArrayList.get(0);
        }
        initPlayListDao();
    }
    @Click(R.id.iv_play_stop)
    void playStop() {
        // Toggles between stopMusic and continuePlayMusic, keeping isPlaying and the icon in step;
        // later broadcasts handled in onEvent can set both again.
        if (isPlaying){
            isPlaying =  false;
            playOrStop. setImageResource(R.mipmap.play_playing);
            musicInfoModel. stopMusic("STOPMUSIC");
        }else{
            isPlaying =  true;
            playOrStop. setImageResource(R.mipmap.play_suspend);
            musicInfoModel.continuePlayMusic("CONTINUEPLAYMUSIC");
        }
    }
    private void initSeekBar() {
        // Volume is sent only when the drag ends, using the last value captured while tracking, so
        // intermediate positions never reach the model.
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
                musicInfoModel.settingVolume("VOLUME",currentProgress);
            }
        });
    }

    @Click(R.id.iv_song_list)
    void songList() {
        // The popup gets the rotated list and the current track's musicId.
        SelectMusicRankingPlayingList selectVipPlayingList = new SelectMusicRankingPlayingList(this, musicInfosBeanNewArrayList,musicId);
        selectVipPlayingList.showPopupWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the initUI setup for the new track, with the new intent's play status. The seek
        // bar listener from initUI stays in place.
        if(intent != null){
            playList = PlayListDao.searchFirst();
            musicInfosBeanArrayList = DailyRecommendDetailsActivity.allMusic;
            musicInfosBean = intent.getParcelableExtra("RANKING_AND_RADIO");
            initSave();
            if(initData()){
                return;
            }
            playStatus = intent.getStringExtra("AUDIO_PLAY_STATUS");
            initPlayMusicData();
        }
    }


    /**
     * 任意一处打开，并加载数据，都走到这里
     */
    ArrayList<MusicDetailBean.MusicInfosBean> musicInfosBeanNewArrayList;
    MusicDetailBean.MusicInfosBean musicInfosBean;
    ArrayList<MusicDetailBean.MusicInfosBean> musicInfosBeanArrayList = new ArrayList<>();
    private boolean initData() {

        // Returning true tells initUI and onNewIntent to stop their setup.
        if(musicInfosBean == null){
            return true;
        }
        playLists.clear();
        // A fresh list on each call; when the source list is empty it stays empty, so the rotation
        // in lastSong and nextSong has nothing to move.
        musicInfosBeanNewArrayList = new ArrayList<>();
        musicInfosBeanNewArrayList.clear();
        // Without a source list, playLists holds only the selected track.
        if(musicInfosBeanArrayList == null || musicInfosBeanArrayList.size() == 0 ){

            PlayList playList = new PlayList();
            playList.setId(musicInfosBean.getMusicId());
            playList.setType("music");
            playList.setTitle(musicInfosBean.getTitle());
            playList.setArtist(musicInfosBean.getArtist());
            playList.setAudio_url(musicInfosBean.getUrl());
            playLists.add(playList);
        }else {
            for(int i = 0 ; i < musicInfosBeanArrayList.size(); i++){
                // Matching entries go to the front and the rest keep their order: source [A, B, C]
                // with B selected gives [B, A, C]. If the id appears twice, the later match ends
                // up first.
                if(musicInfosBeanArrayList.get(i).getMusicId().equals(musicInfosBean.getMusicId())){
                    musicInfosBeanNewArrayList.add(0,musicInfosBeanArrayList.get(i));
                }else {
                    musicInfosBeanNewArrayList.add(musicInfosBeanArrayList.get(i));
                }
            }
            // playLists mirrors the reordered list, so the first title passed to playMusic is the
            // selected track's.
            for(int i = 0 ; i < musicInfosBeanNewArrayList.size(); i++){
                PlayList playList = new PlayList();
                playList.setId(musicInfosBeanNewArrayList.get(i).getMusicId());
                playList.setType("music");
                playList.setTitle(musicInfosBeanNewArrayList.get(i).getTitle());
                playList.setArtist(musicInfosBeanNewArrayList.get(i).getArtist());
                playList.setAudio_url(musicInfosBeanNewArrayList.get(i).getUrl());
                playLists.add(playList);
            }
        }
        initPlayListDao();
        return false;
    }


    private void initPlayListDao() {
        PlayListBean playListBean = new PlayListBean();
        playListBean.setTypes(3);
        playListBean.setMusicId(musicInfosBean.getMusicId());
        playListBean.setTitle(musicInfosBean.getTitle());
        playListBean.setArtist(musicInfosBean.getArtist());
        playListBean.setType(musicInfosBean.getType());
        playListBean.setUrl(musicInfosBean.getUrl());
        playListBean.setPictureUrl(musicInfosBean.getPictureUrl());
        playListBean.setAlbum(musicInfosBean.getAlbum());
        playListBean.setFormat(musicInfosBean.getFormat());
        playListBean.setDuration(musicInfosBean.getDuration());
        playListBean.setCreatedTime(musicInfosBean.getCreatedTime());
        playListBean.setFavorite(musicInfosBean.isFavorite());

        title.setText(musicInfosBean.getTitle());
        title.setSelected(true);
        tvSinger.setText(musicInfosBean.getArtist());
        // Favourite state and icon come from the track itself, replacing what initSave set.
        isSaved = musicInfosBean.isFavorite();
        if(isSaved){
            ivSave.setImageResource(R.mipmap.play_collection_click);
        }else{
            ivSave.setImageResource(R.mipmap.play_collection);
        }
        setImageRes(songPic,musicInfosBean.getPictureUrl(), GlideHelper.getSkillOptions());

        List<String> mList = new ArrayList<>();mList.add(musicInfosBean.getMusicId());
        // The model gets a one-item id list for the current track, starts from isSaved and is
        // bound to this activity's lifecycle until ON_DESTROY.
        reSetSavaStateModel = new ReSetSavaStateModel(this, isSaved,mList, "music",ReSetSavaStateModel.MODEL_CODE);
        reSetSavaStateModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
         // playList is read in initUI and onNewIntent and set to each stored track, so the table
         // keeps only the latest one.
         if(playList != null){
            PlayListDao.delete();
        }
        PlayListDao.addOrUpdate(playListBean);
        playList = playListBean;
        // musicId is what the song list popup receives.
        musicId = musicInfosBean.getMusicId();

    }


    @Override
    public void onSuccess(String tag) {
        // "ReSetSavaStateModel" arrives after a favourite change and "VOLUME" after a volume
        // command; any other tag is ignored.
        switch (tag) {
            case "ReSetSavaStateModel":
                // isSave gives the new state: false shows the cancel toast and the plain icon,
                // true the success toast and the filled icon; both write the flag through
                // PlayListDao.update.
                if (!reSetSavaStateModel.isSave()) {
                    ToastCenterUtil.show(this, getResources().getString(R.string.toast_cancel_add_save));
                    ivSave.setImageResource(R.mipmap.play_collection);
                    isSaved = false;
                    PlayListDao.update(isSaved);
                } else {
                    ToastCenterUtil.show(this, getResources().getString(R.string.toast_succeed_add_save));
                    ivSave.setImageResource(R.mipmap.play_collection_click);
                    isSaved = true;
                    PlayListDao.update(isSaved);
                }
                break;
            case "VOLUME":
                // Saves the value as a string under the volume key, which initPlayMusicData parses
                // back on the next setup.
                SpHelper.putData(this,"volume","volume",""+currentProgress,true);
                break;
            default:
                break;
        }
    }


    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an intent or without an Event under KEY_EVENT are ignored.
            if (intent == null) return;
            Event event = (Event) intent.getSerializableExtra("KEY_EVENT");
            if (event == null) return;
            onEvent(event);
        }
    };
    /**
     * Mode index cycled by setOrder, from 0 to 3; it starts at 0 on each new instance.
     */
    private  int playOrder = 0;

    private void onEvent(Event event){
        // Only AudioPlayStatusCode events matter; the status is read from preferences, not from
        // the broadcast, and maps to isPlaying and the icon as in initPlayMusicData, but without
        // sending commands.
        if(event.getCode() == Event.AudioPlayStatusCode){
            String status = SpHelper.getData(this, "AUDIO_PLAY_STATUS", "AUDIO_PLAY_STATUS", "");
            if (status.equals("PlaybackStarted")) {
                isPlaying =  true;
                playOrStop. setImageResource(R.mipmap.play_suspend);
            } else if (status.equals("PlaybackResumed")) {
                isPlaying =  true;
                playOrStop. setImageResource(R.mipmap.play_suspend);
            } else {
                isPlaying =  false;
                playOrStop.setImageResource(R.mipmap.play_playing);
            }
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
    }

    @Override
    public void onFailure(String tag, String code, String message) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate so broadcasts stop reaching this destroyed
        // screen's views.
        LocalBroadcastUtils.unregisterLocalBroadCast(mReceiver);
    }
}
