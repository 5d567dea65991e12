/*
 * Runs the sticky bottom now-playing bar as a single row of a vlayout DelegateAdapter. Each bind
 * reads the first stored play-list record through PlayListDao and the saved playback status string
 * through SpHelper. It then fills the cover, title, artist and favorite icon, and installs three
 * click handlers. The play button drives MusicInfoModel, the favorite button drives
 * ReSetSavaStateModel and PlayListDao, and the container opens one of three detail activities
 * chosen by the record's types value. The holder, record, favorite flag and types live in fields
 * shared by the bind and the listeners, so each listener acts on the state of the latest bind plus
 * its own changes.
 */
package com.peldelia.saiis.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.bumptech.glide.Glide;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.autobook.AutoBookRatingBean;
import com.peldelia.saiis.bean.music.MusicDetailBean;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.bean.music.PlayList;
import com.peldelia.saiis.bean.music.PlayListBean;
import com.peldelia.saiis.dao.PlayListDao;
import com.peldelia.saiis.data.model.ReSetSavaStateModel;
import com.peldelia.saiis.newdata.model.MusicInfoModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayAudioBookDetailsActivity_;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayMusicDetailsActivity_;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayNewDetailsActivity_;
import com.peldelia.saiis.utils.ToastCenterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部播放播放的match_parent的适配器
 */
public class MainStickyButtomLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity, used for Glide, string resources, toasts, starting detail screens and
     * overriding their transition.
     */
    private Activity context;
    private LayoutHelper mHelper;

    /**
     * Both models are called from the listeners without null checks, so neither may be null.
     */
    public MainStickyButtomLayoutAdapter(Activity context, LayoutHelper helper, MusicInfoModel musicInfoModel,
                                         ReSetSavaStateModel reSetSavaStateModel
    ) {
        mHelper = helper;
        this.context = context;
        this.musicInfoModel = musicInfoModel;
        this.reSetSavaStateModel = reSetSavaStateModel;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_buttom_sticky_layout,
                parent, false);
        return new MainStickButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Kept in a field so the listeners created below reach the views through it; with a count
        // of one, only one holder is ever bound here.
        recyclerViewHolder = (MainStickButtonViewHolder) holder;
        // Reread on every bind, so the bar shows a changed record only after a rebind; when this
        // is null the views keep whatever the layout or an earlier bind left in them.
        playListBean = PlayListDao.searchFirst();
        // The empty default, like any value besides the two checked below, leads to the
        // home_playing icon.
        String data=SpHelper.getData(BaseApp.getAppContext(),"AUDIO_PLAY_STATUS","AUDIO_PLAY_STATUS","");

        // "PlaybackStarted" and "PlaybackResumed" both show home_playing_suspend; every other
        // status, including the empty default, shows home_playing.
        if (data.equals("PlaybackStarted")){
            recyclerViewHolder.iv_now_play.setImageResource(R.mipmap.home_playing_suspend);
        }else if(data.equals("PlaybackResumed")){
            recyclerViewHolder.iv_now_play.setImageResource(R.mipmap.home_playing_suspend);
        }else {
            recyclerViewHolder.iv_now_play.setImageResource(R.mipmap.home_playing);
        }


        // Uses the status captured at bind time. "PlaybackStarted" and "PlaybackResumed" stop
        // playback; every other value sends a continue request. The icon flips at
        // once, before the model reports back. With no record the click does nothing.
        recyclerViewHolder.iv_now_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListBean != null) {
                    if (data.equals("PlaybackStarted") || data.equals("PlaybackResumed")) {
                        recyclerViewHolder.iv_now_play.setImageResource(R.mipmap.home_playing);
                        playingTemp = false;
                        musicInfoModel.stopMusic("STOPMUSIC");
                    } else {
                        recyclerViewHolder.iv_now_play.setImageResource(R.mipmap.home_playing_suspend);
                        playingTemp = true;
                        musicInfoModel.continuePlayMusic("PLAYMUSIC");
                    }
                }
            }
        });

        if (playListBean != null) {
            // Glide loads asynchronously, tied to the activity's lifecycle, so the cover can
            // appear after the text.
            Glide.with(context).load(playListBean.getPictureUrl()).into(recyclerViewHolder.iv_now_song_img);
            recyclerViewHolder.tv_now_song_name.setText(playListBean.getTitle());
            // If the layout gives this TextView marquee ellipsizing, a long title scrolls only
            // while the view is selected.
            recyclerViewHolder.tv_now_song_name.setSelected(true);
            recyclerViewHolder.tv_now_singer.setText(playListBean.getArtist());
            // Cached in fields so the click handlers read this bind's values; types is an Integer
            // and stays null until a record is found.
            favorite = playListBean.isFavorite();
            types = playListBean.getTypes();
            // true shows home_collection and false shows home_playing_collection; the save click
            // uses the same pairing in reverse.
            if (favorite) {
                recyclerViewHolder.iv_now_save.setImageResource(R.mipmap.home_collection);
            } else {
                recyclerViewHolder.iv_now_save.setImageResource(R.mipmap.home_playing_collection);
            }


        }

        // The request carries the current favorite state, then the stored record and the field are
        // set to the opposite. types 0 and 3 are sent as "music", 1 and 2 as "audiobook"; any other
        // value sends no request but still flips the stored flag.
        recyclerViewHolder.iv_now_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (playListBean != null) {
                    // A list holding the single id of the current record, the shape the save-state
                    // call takes.
                    List musicIds = new ArrayList<>();
                    musicIds.add(playListBean.getMusicId());
                    // The icon is picked from the old value: with favorite true, the bar switches
                    // to home_playing_collection before any request goes out.
                    recyclerViewHolder.iv_now_save.setImageResource(favorite ? R.mipmap.home_playing_collection : R.mipmap.home_collection);
                    if (types == 0 || types == 3)
                        reSetSavaStateModel.setSaveState("SAVE", favorite, musicIds,
                                "music");
                    if (types == 1 || types == 2)
                        reSetSavaStateModel.setSaveState("SAVE", favorite, musicIds,
                                "audiobook");
                    // Writes the new value before the field flips, so the next bind's searchFirst
                    // reads the toggled flag back from storage.
                    PlayListDao.update(!favorite);
                    // Keeps repeated clicks consistent without a rebind: starting from false, the
                    // first click sends false and stores true, and the second sends true and
                    // stores false.
                    favorite = !favorite;
                }
            }
        });


        //点击当前播放的音乐或者书本进入详情页面
        recyclerViewHolder.stick_buttom_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null types means no record was found at bind; values outside 0 to 3 match no
                // branch, so the click does nothing.
                if (playListBean != null && types != null) {
                    // types 0 rebuilds a MusicInfoBean through its constructor and opens
                    // PlayNewDetailsActivity_ with TYPE 0.
                    if (types == 0) {
                        MusicInfoBean musicInfoBean = new MusicInfoBean(playListBean.getMusicId(),
                                playListBean.getTitle(), playListBean.getArtist(), playListBean.getType()
                                , playListBean.getUrl(),
                                playListBean.getPictureUrl(), playListBean.getAlbum(), playListBean.getFormat()
                                , playListBean.getDuration(), playListBean.getCreatedTime(), playListBean.isFavorite()
                        );
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("PLAY_MUSIC_SEARCH", musicInfoBean);
                        bundle.putInt("FROM_HOME", 0);
                        // Passes the status string read at bind time, not a fresh read, so a
                        // status change since the last bind is not reflected.
                        bundle.putString("AUDIO_PLAY_STATUS", data);
                        bundle.putInt("TYPE", 0);
                        // Each branch needs a non-empty DEVICE_ID; with the empty default, only
                        // the please_bind_device toast appears and no screen opens.
                        String deviceId = SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID",
                                "");
                        if (!deviceId.isEmpty()) {
                            UIHelper.getInstance().turnToOtherActivityWithBundle(context,
                                    PlayNewDetailsActivity_.class, bundle);
                            // Must follow the start call so the up-in and up-out animations apply
                            // to this transition.
                            context.overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
                        } else {
                            ToastCenterUtil.show(context, context.getResources().getString(R.string.please_bind_device));
                        }
                    }
                    // types 1 and 2 both open PlayAudioBookDetailsActivity_ with TYPE fixed at 2,
                    // and the record's musicId becomes the audioId.
                    if (types == 2 || types == 1) {
                        AutoBookRatingBean.AudioInfosBean audioInfosBean = new AutoBookRatingBean.AudioInfosBean();
                        audioInfosBean.setAudioId(playListBean.getMusicId());
                        audioInfosBean.setTitle(playListBean.getTitle());
                        audioInfosBean.setArtist(playListBean.getArtist());
                        audioInfosBean.setType(playListBean.getType());
                        audioInfosBean.setUrl(playListBean.getUrl());
                        audioInfosBean.setPictureUrl(playListBean.getPictureUrl());
                        audioInfosBean.setAlbum(playListBean.getAlbum());
                        audioInfosBean.setFormat(playListBean.getFormat());
                        audioInfosBean.setDuration(playListBean.getDuration());
                        audioInfosBean.setCreatedTime(playListBean.getCreatedTime());
                        audioInfosBean.setFavorite(playListBean.isFavorite());
                        // Falls back to -1 when no AUDIO_BOOK_TYPE has been saved, and that value
                        // is passed on unchanged.
                        int type = SpHelper.getIntData(BaseApp.getAppContext(), "AUDIO_BOOK_TYPE", "AUDIO_BOOK_TYPE", -1);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("AUTO_BOOK_RATING_INFO", audioInfosBean);
                        bundle.putInt("FROM_HOME", 0);
                        bundle.putInt("AUDIO_BOOK_TYPE", type);
                        bundle.putString("AUDIO_PLAY_STATUS", data);
                        bundle.putInt("TYPE", 2);
                        String deviceId = SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID",
                                "");
                        if (!deviceId.isEmpty()) {
                            UIHelper.getInstance().turnToOtherActivityWithBundle(context,
                                    PlayAudioBookDetailsActivity_.class, bundle);
                            context.overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
                        } else {
                            ToastCenterUtil.show(context, context.getResources().getString(R.string.please_bind_device));
                        }
                    }
                    // types 3 opens PlayMusicDetailsActivity_ and puts its bean as a Parcelable
                    // under RANKING_AND_RADIO, while the other two branches use Serializable
                    // extras.
                    if (types == 3) {
                        MusicDetailBean.MusicInfosBean musicInfosBean = new MusicDetailBean.MusicInfosBean();
                        musicInfosBean.setMusicId(playListBean.getMusicId());
                        musicInfosBean.setTitle(playListBean.getTitle());
                        musicInfosBean.setArtist(playListBean.getArtist());
                        musicInfosBean.setType(playListBean.getType());
                        musicInfosBean.setUrl(playListBean.getUrl());
                        musicInfosBean.setPictureUrl(playListBean.getPictureUrl());
                        musicInfosBean.setAlbum(playListBean.getAlbum());
                        musicInfosBean.setFormat(playListBean.getFormat());
                        musicInfosBean.setDuration(playListBean.getDuration());
                        musicInfosBean.setCreatedTime(playListBean.getCreatedTime());
                        musicInfosBean.setFavorite(playListBean.isFavorite());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("RANKING_AND_RADIO", musicInfosBean);
                        bundle.putInt("FROM_HOME", 0);
                        bundle.putString("AUDIO_PLAY_STATUS", data);
                        bundle.putInt("TYPE", 3);
                        String deviceId = SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID",
                                "");
                        if (!deviceId.isEmpty()) {
                            UIHelper.getInstance().turnToOtherActivityWithBundle(context,
                                    PlayMusicDetailsActivity_.class, bundle);
                            context.overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
                        } else {
                            ToastCenterUtil.show(context, context.getResources().getString(R.string.please_bind_device));
                        }
                    }

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Always one row, so the bar keeps its slot even when no record is stored.
        return 1;
    }

    private class MainStickButtonViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_now_song_img;
        private final ImageView iv_now_play;
        private final ImageView iv_now_save;
        private final TextView tv_now_song_name;
        private final TextView tv_now_singer;
        private final RelativeLayout stick_buttom_container;

        public MainStickButtonViewHolder(View view) {
            super(view);
            iv_now_song_img = view.findViewById(R.id.iv_now_song_img);
            iv_now_play = view.findViewById(R.id.iv_now_play);
            iv_now_save = view.findViewById(R.id.iv_now_save);
            tv_now_song_name = view.findViewById(R.id.tv_now_song_name);
            tv_now_singer = view.findViewById(R.id.tv_now_singer);
            stick_buttom_container = view.findViewById(R.id.stick_buttom_container);

        }
    }

    /**
     * Overwritten by each bind; every listener reaches the views through whatever this field holds
     * when it fires.
     */
    private MainStickButtonViewHolder recyclerViewHolder;
    private boolean playingTemp = false;
    private PlayListBean playListBean;
    private List<PlayList> playLists = new ArrayList<>();
    private boolean favorite;
    /**
     * An Integer rather than an int, so null can stand for no record in the container click check.
     */
    private Integer types;
    private MusicInfoModel musicInfoModel;
    private ReSetSavaStateModel reSetSavaStateModel;
}
