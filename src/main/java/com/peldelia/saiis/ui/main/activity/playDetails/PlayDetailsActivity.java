/*
 * Shows one playing item, a music track or an audiobook, that arrives in intent extras, and sends
 * playback commands for it through MusicInfoModel. initUI picks the item by the TYPE extra, fills
 * the title, artist and cover, rebuilds the one-entry playLists, builds a ReSetSavaStateModel for
 * favoriting and replaces the stored PlayListDao entry. initPlayMusicData then asks for playback
 * only when the status extra reports that playback started. Request results return through the
 * string-keyed IPresenter callbacks, and a local broadcast receiver, registered in onCreate and
 * removed in onDestroy, keeps the play/pause icon in step with the stored playback status.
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
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.autobook.AutoBookBean;
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;
import com.peldelia.saiis.bean.music.MusicDetailBean;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.music.PlayList;
import com.peldelia.saiis.bean.music.PlayListBean;
import com.peldelia.saiis.dao.PlayListDao;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.newdata.model.MusicInfoModel;
import com.peldelia.saiis.newdata.model.MusicModel;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.Event;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.LocalBroadcastUtils;
import com.peldelia.saiis.utils.GlideHelper;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.peldelia.saiis.views.playlist.SelectAudioBookPlayingList;
import com.peldelia.saiis.views.playlist.SelectAudioBookRankingPlayingList;
import com.peldelia.saiis.views.playlist.SelectMusicPlayingList;
import com.peldelia.saiis.views.playlist.SelectMusicRankingPlayingList;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_play_details)
public class PlayDetailsActivity extends BaseActivity implements IPresenter {

    /**
     * Favorite state of the shown item. Each init method copies it from the item's favorite flag,
     * save passes it to the model, and onSuccess sets it once a save request completes.
     */
    boolean isSaved = false;

    /**
     * Sends the playback commands. Each call passes one of the key constants below, and the same
     * key is handed back to onSuccess to tell which request finished.
     */
    private MusicInfoModel musicInfoModel = new MusicInfoModel();

    /**
     * Each init method clears this list before adding, so after a successful init it holds one
     * entry. An init that finds its bean null returns before clearing, so the previous entry
     * stays.
     */
    private List<PlayList> playLists = new ArrayList<>();

    /**
     * These are the request keys for musicInfoModel. onSuccess matches the VOLUME, PLAYMODE and
     * QUERYPLAYMODE values by their literal text, so changing a value here means changing that
     * switch too.
     */
    private static final String PLAYMUSIC = "PLAYMUSIC";

    private static final String PLAYNEXT = "PLAYNEXT";

    private static final String PLAYPREVIOUS = "PLAYPREVIOUS";

    private static final String STOPMUSIC = "STOPMUSIC";

    private static final String CONTINUEPLAYMUSIC = "CONTINUEPLAYMUSIC";

    private static final String VOLUME = "VOLUME";

    private static final String PLAYMODE = "PLAYMODE";

    private static final String MUTE = "MUTE";

    private static final String QUERYPLAYMODE = "QUERYPLAYMODE";

    @ViewById(R.id.rl_back)
    RelativeLayout back;

    @ViewById(R.id.tv_title)
    TextView title;//歌名

    @ViewById(R.id.singer_info)
    TextView tvSinger;//歌手

    @ViewById(R.id.iv_song_pic)
    ImageView songPic;//歌曲封面

    @ViewById(R.id.iv_song_list)
    ImageView songList;//播放列表（所有歌曲列表）

    /**
     * Bound to the same view id as ivSave below. The favorite icon is updated through ivSave.
     */
    @ViewById(R.id.iv_play_save)
    ImageView iv_play_save;

    @ViewById(R.id.iv_play_stop)
    ImageView playOrStop;//播放/暂停

    @ViewById(R.id.iv_last_song)
    ImageView lastSong;//上一曲

    @ViewById(R.id.iv_next_song)
    ImageView nextSong;//下一曲

    /**
     * Volume bar. initPlayMusicData restores its position from preferences, and initSeekBar sends
     * the value when the user releases the bar.
     */
    @ViewById(R.id.sk_voice)
    SeekBar voice;

    @ViewById(R.id.iv_set_order)
    ImageView setOrder;

    /**
     * The screen's own record of playback. It decides whether the next tap on playOrStop sends
     * stop or continue. playStop flips it, and initPlayMusicData and onEvent reset it from the
     * reported status.
     */
    boolean isPlaying = false;

    /**
     * finish is overridden below, so this exit plays the slide-down animation.
     */
    @Click(R.id.rl_back)
    void back(){
        finish();
    }

    @ViewById(R.id.rl_save)
    RelativeLayout rlSave;

    @ViewById(R.id.iv_play_save)
    ImageView ivSave;

    /**
     * Chooses which extra holds the item and which popup songList opens: 0 reads
     * PLAY_MUSIC_SEARCH, 1 reads AUTO_BOOK_INFO, 2 reads AUTO_BOOK_RATING_INFO and 3 reads
     * RANKING_AND_RADIO. Any other value matches no branch, so nothing is loaded and model stays
     * null.
     */
    @Extra("TYPE")
    int type;

    /**
     * initPlayMusicData sends the play request only when this equals "PlaybackStarted".
     */
    @Extra("AUDIO_PLAY_STATUS")
    String audioPlayStatus;//音频播放状态

    /**
     * Only the bean that matches type is filled. The other two keep their earlier value, which is
     * null on first launch.
     */
    MusicInfoBean musicInfoBean;

    AutoBookBean autoBookBean;

    AutoBookRatingBean.AudioInfosBean audioInfosBean;

    /**
     * Last position of the volume bar, 20 until the user moves it. It is sent as the volume on
     * release and saved to preferences when VOLUME succeeds. init restores the bar before
     * initSeekBar attaches its listener, so the restore does not change this value.
     */
    private int currentProgress = 20;
    /**
     * Used only to load the full song sheet for type 3 in songList.
     */
    private MusicModel musicModel = new MusicModel();
    /**
     * Favorite toggler for the shown item. It is null until an init method succeeds, and each new
     * item replaces it.
     */
    private ReSetSavaStateModel model;
    private MusicDetailBean.MusicInfosBean musicInfosBean;

    /**
     * The receiver is registered here, once per created instance, after LocalBroadcastUtils gets
     * the application context. onDestroy removes it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastUtils.init(getApplicationContext());
        LocalBroadcastUtils.registerLocalBroadCast(mReceiver);
    }

    /**
     * Runs after view injection. initUI must come first, because it fills playLists and isSaved,
     * which initPlayMusicData and the icon check below then read.
     */
    @AfterViews
    void init(){
        initUI();
        initPlayMusicData();
        // If no item loaded, isSaved keeps its default false and the unsaved icon is shown.
        if (!isSaved){
            ivSave.setImageResource(R.mipmap.play_collection);
        }else{
            ivSave.setImageResource(R.mipmap.play_collection_click);
            isSaved = true;
        }
        initSeekBar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This reuses the open screen for a new item. setIntent re-reads the TYPE and status
        // extras into the fields, so songList and initPlayMusicData follow the new intent.
        super.onNewIntent(intent);
        if (intent !=null){
            setIntent(intent);
            // The stored entry is looked up first so the init call can delete it and store the new
            // item in its place.
            PlayListBean playListBean = PlayListDao.searchFirst();
            // This local value shadows the field. It picks the branch here, while songList reads
            // the field.
            int type = intent.getIntExtra("TYPE",-1);
            int index = intent.getIntExtra("FROM_HOME",-1);
            if (type == 0){
                musicInfoBean = (MusicInfoBean) intent.getSerializableExtra("PLAY_MUSIC_SEARCH");
                // A missing bean makes the method return here. The play request and icon refresh
                // are skipped, so the previous item's text and cover stay on screen.
                if (initMusicRecommend(playListBean)) return;
            }else if (type ==1){
                autoBookBean = intent.getParcelableExtra("AUTO_BOOK_INFO");
                if (initAudioBookData(playListBean)) return;
            } else if (type ==2){
                audioInfosBean = (AutoBookRatingBean.AudioInfosBean) intent.getSerializableExtra("AUTO_BOOK_RATING_INFO");
                if (initAudioBookRankData(playListBean)) return;
            }else if (type ==3){
                musicInfosBean = (MusicDetailBean.MusicInfosBean) intent.getSerializableExtra("RANKING_AND_RADIO");
                if (initMusicRankData(playListBean)) return;
            }
            // The status is read after the item loads, so initPlayMusicData sees the new
            // playLists.
            audioPlayStatus = intent.getStringExtra("AUDIO_PLAY_STATUS");
            initPlayMusicData();
            if (!isSaved){
                ivSave.setImageResource(R.mipmap.play_collection);
            }else{
                ivSave.setImageResource(R.mipmap.play_collection_click);
                isSaved = true;
            }
            initSeekBar();
        }
    }

    /**
     * Moving the bar only records the position. The volume command goes out once, when the touch
     * ends, instead of once per step. A later call replaces this listener, so calling it again
     * from onNewIntent does not stack listeners.
     */
    private void initSeekBar() {
        voice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                currentProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                musicInfoModel.settingVolume(VOLUME,currentProgress);
            }
        });
    }

    /**
     * musicInfoModel is tied to this lifecycle up to ON_DESTROY, so AutoDispose drops its pending
     * results when the screen is destroyed. type holds one value, so at most one of the blocks
     * below runs. Their returns only end initUI early.
     */
    private void initUI() {
        musicInfoModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        PlayListBean playListBean = PlayListDao.searchFirst();
        if (type ==0){
            musicInfoBean = (MusicInfoBean) getIntent().getSerializableExtra("PLAY_MUSIC_SEARCH");
            if (initMusicRecommend(playListBean)) return;
        }
        if (type ==1){
            autoBookBean = getIntent().getParcelableExtra("AUTO_BOOK_INFO");
            if (initAudioBookData(playListBean)) return;
        }

        if (type ==2){
            audioInfosBean = (AutoBookRatingBean.AudioInfosBean) getIntent().getSerializableExtra("AUTO_BOOK_RATING_INFO");
            if (initAudioBookRankData(playListBean)) return;
        }

        if (type ==3){
            musicInfosBean = (MusicDetailBean.MusicInfosBean) getIntent().getSerializableExtra("RANKING_AND_RADIO");
            if (initMusicRankData(playListBean)) return;
        }
    }

    /**
     * Returns true only when the rank bean is missing, which tells the caller to stop. Otherwise
     * it builds two records: a PlayList that is sent for playback and a PlayListBean tagged with
     * types 2 that is stored. It fills the screen, creates the save model, and returns false.
     */
    private boolean initAudioBookRankData(PlayListBean playListBean) {
        if (audioInfosBean ==null){
            return true;
        }
        PlayList playList = new PlayList();
        playList.setTitle(audioInfosBean.getTitle());
        playList.setArtist(audioInfosBean.getArtist());
        playList.setAudio_url(audioInfosBean.getUrl());
        playLists.clear();
        playLists.add(playList);
        PlayListBean playListBean1 = new PlayListBean();
        playListBean1.setTypes(2);
        playListBean1.setMusicId(audioInfosBean.getAudioId());
        playListBean1.setTitle(audioInfosBean.getTitle());
        playListBean1.setArtist(audioInfosBean.getArtist());
        playListBean1.setType(audioInfosBean.getType());
        playListBean1.setUrl(audioInfosBean.getUrl());
        playListBean1.setPictureUrl(audioInfosBean.getPictureUrl());
        playListBean1.setAlbum(audioInfosBean.getAlbum());
        playListBean1.setFormat(audioInfosBean.getFormat());
        playListBean1.setDuration(audioInfosBean.getDuration());
        playListBean1.setCreatedTime(audioInfosBean.getCreatedTime());
        playListBean1.setFavorite(audioInfosBean.isFavorite());

        title.setText(audioInfosBean.getTitle());
        title.setSelected(true);
        tvSinger.setText(audioInfosBean.getArtist());
        // Unlike initAudioBookData and initMusicRecommend, this variant sets the favorite icon
        // itself.
        isSaved = audioInfosBean.isFavorite();
        if (isSaved){
            ivSave.setImageResource(R.mipmap.play_collection_click);
        }else{
            ivSave.setImageResource(R.mipmap.play_collection);
        }
        setImageRes(songPic,audioInfosBean.getPictureUrl(), GlideHelper.getSkillOptions());
        List<String> stringList = new ArrayList<>();
        stringList.add(audioInfosBean.getAudioId());

        // The model is created with the current favorite flag, a one-element id list and the
        // "audiobook" category. It gets its own lifecycle-scoped attachment.
        model = new ReSetSavaStateModel(this, isSaved, stringList,"audiobook",ReSetSavaStateModel.MODEL_CODE);

        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));

        // The stored entry is deleted only when one was found, and then this item is stored in its
        // place.
        if (playListBean != null){
            PlayListDao.delete();
        }
        PlayListDao.addOrUpdate(playListBean1);
        return false;
    }

    /**
     * Same steps as initAudioBookRankData, but it reads the Parcelable AUTO_BOOK_INFO bean and
     * stores types 1. It does not set the favorite icon; init and onNewIntent set it right after
     * from isSaved.
     */
    private boolean initAudioBookData(PlayListBean playListBean) {
        if (autoBookBean ==null){
            return true;
        }
        PlayList playList = new PlayList();
        playList.setTitle(autoBookBean.getTitle());
        playList.setArtist(autoBookBean.getArtist());
        playList.setAudio_url(autoBookBean.getUrl());
        playLists.clear();
        playLists.add(playList);
        PlayListBean playListBean1 = new PlayListBean();
        playListBean1.setTypes(1);
        playListBean1.setMusicId(autoBookBean.getAudioId());
        playListBean1.setTitle(autoBookBean.getTitle());
        playListBean1.setArtist(autoBookBean.getArtist());
        playListBean1.setType(autoBookBean.getType());
        playListBean1.setUrl(autoBookBean.getUrl());
        playListBean1.setPictureUrl(autoBookBean.getPictureUrl());
        playListBean1.setAlbum(autoBookBean.getAlbum());
        playListBean1.setFormat(autoBookBean.getFormat());
        playListBean1.setDuration(autoBookBean.getDuration());
        playListBean1.setCreatedTime(autoBookBean.getCreatedTime());
        playListBean1.setFavorite(autoBookBean.isFavorite());

        title.setText(autoBookBean.getTitle());
        title.setSelected(true);
        tvSinger.setText(autoBookBean.getArtist());
        isSaved = autoBookBean.isFavorite();
        setImageRes(songPic,autoBookBean.getPictureUrl(), GlideHelper.getSkillOptions());
        List<String> stringList = new ArrayList<>();
        stringList.add(autoBookBean.getAudioId());

        model = new ReSetSavaStateModel(this, isSaved, stringList,"audiobook",ReSetSavaStateModel.MODEL_CODE);

        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));

        if (playListBean != null){
            PlayListDao.delete();
        }
        PlayListDao.addOrUpdate(playListBean1);
        return false;
    }

    /**
     * Same steps for a searched music track, stored with types 0 and the "music" category. Several
     * values are read straight from the bean's fields instead of its getters.
     */
    private boolean initMusicRecommend(PlayListBean playListBean) {
        if (musicInfoBean ==null){
            return true;
        }
        PlayList playList = new PlayList();
        playList.setTitle(musicInfoBean.title);
        playList.setArtist(musicInfoBean.artist);
        playList.setAudio_url(musicInfoBean.url);
        playLists.clear();
        playLists.add(playList);

        PlayListBean playListBean1 = new PlayListBean();
        playListBean1.setTypes(0);
        playListBean1.setMusicId(musicInfoBean.getMusicId());
        playListBean1.setTitle(musicInfoBean.getTitle());
        playListBean1.setArtist(musicInfoBean.getArtist());
        playListBean1.setType(musicInfoBean.getType());
        playListBean1.setUrl(musicInfoBean.getUrl());
        playListBean1.setPictureUrl(musicInfoBean.getPictureUrl());
        playListBean1.setAlbum(musicInfoBean.getAlbum());
        playListBean1.setFormat(musicInfoBean.getFormat());
        playListBean1.setDuration(musicInfoBean.getDuration());
        playListBean1.setCreatedTime(musicInfoBean.getCreatedTime());
        playListBean1.setFavorite(musicInfoBean.isFavorite());

        title.setText(musicInfoBean.title);
        title.setSelected(true);
        tvSinger.setText(musicInfoBean.artist);
        isSaved = musicInfoBean.favorite;
        setImageRes(songPic,musicInfoBean.pictureUrl, GlideHelper.getSkillOptions());
        List<String> stringList = new ArrayList<>();
        stringList.add(musicInfoBean.musicId);

        model = new ReSetSavaStateModel(this, isSaved, stringList,"music",ReSetSavaStateModel.MODEL_CODE);

        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));

        if (playListBean != null){
            PlayListDao.delete();
        }
        PlayListDao.addOrUpdate(playListBean1);
        return false;
    }

    /**
     * Same steps for a ranking or radio track, stored with types 3 and the "music" category. It
     * sets the favorite icon itself.
     */
    private boolean initMusicRankData(PlayListBean playListBean) {
        if (musicInfosBean ==null){
            return true;
        }
        PlayList playList = new PlayList();
        playList.setTitle(musicInfosBean.getTitle());
        playList.setArtist(musicInfosBean.getArtist());
        playList.setAudio_url(musicInfosBean.getUrl());
        playLists.clear();
        playLists.add(playList);
        PlayListBean playListBean1 = new PlayListBean();
        playListBean1.setTypes(3);
        playListBean1.setMusicId(musicInfosBean.getMusicId());
        playListBean1.setTitle(musicInfosBean.getTitle());
        playListBean1.setArtist(musicInfosBean.getArtist());
        playListBean1.setType(musicInfosBean.getType());
        playListBean1.setUrl(musicInfosBean.getUrl());
        playListBean1.setPictureUrl(musicInfosBean.getPictureUrl());
        playListBean1.setAlbum(musicInfosBean.getAlbum());
        playListBean1.setFormat(musicInfosBean.getFormat());
        playListBean1.setDuration(musicInfosBean.getDuration());
        playListBean1.setCreatedTime(musicInfosBean.getCreatedTime());
        playListBean1.setFavorite(musicInfosBean.isFavorite());

        title.setText(musicInfosBean.getTitle());
        title.setSelected(true);
        tvSinger.setText(musicInfosBean.getArtist());
        isSaved = musicInfosBean.isFavorite();
        if (isSaved){
            ivSave.setImageResource(R.mipmap.play_collection_click);
        }else{
            ivSave.setImageResource(R.mipmap.play_collection);
        }
        setImageRes(songPic,musicInfosBean.getPictureUrl(), GlideHelper.getSkillOptions());
        List<String> stringList = new ArrayList<>();
        stringList.add(musicInfosBean.getMusicId());

        model = new ReSetSavaStateModel(this, isSaved, stringList,"music",ReSetSavaStateModel.MODEL_CODE);

        model.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));

        if (playListBean != null){
            PlayListDao.delete();
        }
        PlayListDao.addOrUpdate(playListBean1);
        return false;
    }

    @Click(R.id.rl_save)
    void save(){
        // Without an item there is no model, and nothing to save.
        if (model == null) return;
        // This passes the current state, not the wanted one. The icon and isSaved change only when
        // onSuccess gets "ReSetSavaStateModel" and reads model.isSave().
        model.setSaveState(isSaved);
    }

    /**
     * Cycles 0 order, 1 list loop, 2 single loop, 3 random. Starting at 0, the first tap sends
     * "listloop" and stores 1, and the fourth tap sends "order" and returns to 0. The value is
     * kept only here and is not read back from the player.
     */
    private int playOrder = 0;
    @Click(R.id.iv_set_order)
    void setOrder(){
        if (playOrder ==0){
            playOrder = 1;
            setOrder.setImageResource(R.mipmap.listplay);
            musicInfoModel.playMode(PLAYMODE,"listloop");
            ToastCenterUtil.show(this,"已切换为列表循环");
        }else if (playOrder==1){
            playOrder = 2;
            setOrder.setImageResource(R.mipmap.play_single);
            musicInfoModel.playMode(PLAYMODE,"singleloop");
            ToastCenterUtil.show(this,"已切换为单曲循环");
        }else if (playOrder ==2){
            playOrder = 3;
            setOrder.setImageResource(R.mipmap.play_random);
            musicInfoModel.playMode(PLAYMODE,"random");
            ToastCenterUtil.show(this,"已切换为随机播放");
        }else if (playOrder==3){
            playOrder = 0;
            setOrder.setImageResource(R.mipmap.play_order);
            musicInfoModel.playMode(PLAYMODE,"order");
            ToastCenterUtil.show(this,"已切换为顺序播放");
        }else{
            playOrder = 3;
            setOrder.setImageResource(R.mipmap.play_order);
            musicInfoModel.playMode(PLAYMODE,"order");
            ToastCenterUtil.show(this,"已切换为顺序播放");
        }
    }

    /**
     * Sends the command only. The title, cover and playLists on screen are not changed here.
     */
    @Click(R.id.iv_last_song)
    void lastSong(){
        musicInfoModel.playPrevious(PLAYPREVIOUS);
    }

    @Click(R.id.iv_next_song)
    void nextSong(){
        musicInfoModel.playNext(PLAYNEXT);
    }

    /**
     * The icon and isPlaying change before the request is sent. A later status broadcast handled
     * in onEvent can set them back.
     */
    @Click(R.id.iv_play_stop)
    void playStop(){
        if (isPlaying){
            isPlaying = false;
            playOrStop.setImageResource(R.mipmap.play_playing);
            musicInfoModel.stopMusic(STOPMUSIC);
        }else{
            isPlaying = true;
            playOrStop.setImageResource(R.mipmap.play_suspend);
            musicInfoModel.continuePlayMusic(CONTINUEPLAYMUSIC);
        }
    }

    /**
     * Types 0 to 2 open a popup that holds only the current bean. Type 3 requests the full sheet
     * for MUSIC_LIST_ID, and onSuccess case 4 opens the popup. Without that id, nothing happens.
     */
    @Click(R.id.iv_song_list)
    void songList(){
        String songId = getIntent().getStringExtra("MUSIC_LIST_ID");
        if (type ==0){
            List<MusicInfoBean> musicInfoBeans = new ArrayList<>();
            musicInfoBeans.add(musicInfoBean);
            new SelectMusicPlayingList(this,musicInfoBeans,"").showPopupWindow();
        }else if(type ==1){
            List<AutoBookBean> autoBookBeans = new ArrayList<>();
            autoBookBeans.add(autoBookBean);
            new SelectAudioBookPlayingList(this,autoBookBeans).showPopupWindow();
        } else if (type ==2){
            List<AutoBookRatingBean.AudioInfosBean> autoBookBeans = new ArrayList<>();
            autoBookBeans.add(audioInfosBean);
            new SelectAudioBookRankingPlayingList(this,autoBookBeans,null).showPopupWindow();
        }else if (type ==3){
            if (songId ==null){
                return;
            }
            // The model is attached when needed, with the same ON_DESTROY scope as the other
            // models.
            musicModel.attachPresenter(this,AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            musicModel.getSongSheet("SONG_SHEET",songId);
        }
    }

    private void initPlayMusicData() {
        // Only "PlaybackStarted" with a filled list sends the play request, using the first list
        // entry as the title. Any other status, or none, just shows the play icon.
        if ("PlaybackStarted".equals(audioPlayStatus) && !playLists.isEmpty()){
            musicInfoModel.playMusic(PLAYMUSIC,playLists.get(0).getTitle(),playLists);
            isPlaying = true;
            playOrStop.setImageResource(R.mipmap.play_suspend);
        }else{
            isPlaying = false;
            playOrStop.setImageResource(R.mipmap.play_playing);
        }
        // The volume is stored as a string by onSuccess case 1. An empty value means none was
        // saved and the bar keeps its layout default; for example, a stored "35" moves the bar to
        // 35.
        String volumeProgress = SpHelper.getData(this,"volume","volume","");
        if (!TextUtils.isEmpty(volumeProgress)){
            voice.setProgress(Integer.parseInt(volumeProgress));
        }
    }

    /**
     * Expects a Serializable Event under KEY_EVENT. Broadcasts without one are ignored, and the
     * others go to onEvent.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent!=null){
                Event event = (Event) intent.getSerializableExtra("KEY_EVENT");
                if(event==null){
                    return;
                }
                onEvent(event);
            }
        }
    };


    @Override
    public void finish() {
        // overridePendingTransition is called right after super.finish, so this slide-down pair
        // replaces the default exit animation, whether the screen closes through the back control
        // or another finish call.
        super.finish();
        overridePendingTransition(R.anim.activity_down_in,R.anim.activity_down_out);
    }

    /**
     * Works in two steps: the key text is mapped to a small code, then the code is handled.
     * "ReSetSavaStateModel" comes from the save model and "SONG_SHEET" matches the getSongSheet
     * key. Keys such as PLAYMUSIC or PLAYNEXT map to -1 and are ignored.
     */
    @Override
    public void onSuccess(String key) {
        int code = -1;
        switch (key) {
            case "ReSetSavaStateModel":
                code = 0;
                break;
            case "VOLUME":
                code = 1;
                break;
            case "PLAYMODE":
                code = 2;
                break;
            case "QUERYPLAYMODE":
                code = 3;
                break;
            case "SONG_SHEET":
                code = 4;
                break;
            default:
                break;
        }

        switch (code) {
            case 0:
                // isSave() gives the model's state after the request, so the icon, toast and
                // isSaved follow what the server accepted.
                if (!model.isSave()) {
                    ToastCenterUtil.show(this,getResources().getString(R.string.toast_cancel_add_save));
                    ivSave.setImageResource(R.mipmap.play_collection);
                    isSaved = false;
                    // Keeps the stored entry's favorite flag in line with the screen.
                    PlayListDao.update(isSaved);
                } else {
                    ToastCenterUtil.show(this,getResources().getString(R.string.toast_succeed_add_save));
                    ivSave.setImageResource(R.mipmap.play_collection_click);
                    isSaved = true;
                    PlayListDao.update(isSaved);
                }
                break;
            case 1:
                // The volume is saved only after the request succeeds. For example, releasing the
                // bar at 35 stores "35", and initPlayMusicData restores it on the next open.
                SpHelper.putData(this, "volume", "volume", currentProgress+"",true);
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                // Reads the sheet that getSongSheet loaded for the MUSIC_LIST_ID requested in
                // songList.
                MusicDetailBean musicDetailBean = musicModel.getMusicDetailBean();
                new SelectMusicRankingPlayingList(this,musicDetailBean.getMusicInfos(), "").showPopupWindow();
                break;
        }
    }

    @Override
    public void onFailure(String key, String errorMsg, String errorMsgDetail) {
        ReSetSavaStateModel.MODEL_CODE.equals(key);
    }

    @Override
    public void onError(String key, Throwable e) {

    }

    private void onEvent(Event event){
        // Only AudioPlayStatusCode is handled. Any other code leaves the screen unchanged.
        int code = event.getCode();
        // The status is read from preferences, not from the event. Started and Resumed show the
        // pause icon; anything else, empty included, shows play. isPlaying follows the icon.
        if (code == Event.AudioPlayStatusCode){
            String playStatus = SpHelper.getData(PlayDetailsActivity.this,"AUDIO_PLAY_STATUS","AUDIO_PLAY_STATUS","");
            if (playStatus.equals("PlaybackStarted")){
                isPlaying = true;
                playOrStop.setImageResource(R.mipmap.play_suspend);
            }else if (playStatus.equals("PlaybackResumed")){
                isPlaying = true;
                playOrStop.setImageResource(R.mipmap.play_suspend);
            }else{
                isPlaying = false;
                playOrStop.setImageResource(R.mipmap.play_playing);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Without it the receiver would keep referring to
        // this destroyed screen and keep setting its icon.
        LocalBroadcastUtils.unregisterLocalBroadCast(mReceiver);
    }
}
