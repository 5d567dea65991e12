/*
 * Grid screen with two modes, chosen by the GEDAN_DATA_TITLE extra: all scenes, filled from the
 * home screen's list when it has one, or one scene's song lists. Pulling to refresh calls
 * loadData, which asks MusicModel for scenes or for the scene's lists under a tag. onSuccess then
 * either copies new scenes into the adapter's list or just redraws the lists MusicModel holds.
 */
package com.peldelia.saiis.ui.media;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapternew.holdernew.RadioItemNewHolder;
import com.peldelia.saiis.adapternew.holdernew.RadioNewHolder;
import com.peldelia.saiis.base.BaseRvActivity;
import com.peldelia.saiis.bean.music.MgRadioBeans;
import com.peldelia.saiis.bean.music.RankingBeans;
import com.peldelia.saiis.newdata.model.MusicModel;
import com.peldelia.saiis.ui.main.fragment.MainMusicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Scenes (声景). Without GEDAN_DATA_TITLE (MAIN_TURN_TO_SUB 2: function cell, "more", all
 * categories) it shows every scene the home loaded; a tile opens this screen again for that scene.
 * With GEDAN_DATA_TITLE it shows the scene's song lists; a list opens its songs, which play on the
 * speaker from there.
 */
public class SenceActivity extends BaseRvActivity {
    /**
     * Request tags; onSuccess compares against REQUEST_SCENES to know when to replace the scene
     * list.
     */
    private static final String REQUEST_SCENES = "REQUEST_SCENES";
    private static final String REQUEST_SCENE_LISTS = "REQUEST_SCENE_LISTS";

    private MusicModel musicModel = new MusicModel();
    /**
     * Backs the scene adapter, so it is cleared and refilled in place and never replaced.
     */
    private List<MgRadioBeans.DataBean> scenes = new ArrayList<>();
    /**
     * Raw type because it holds either a scene adapter or a song-list adapter.
     */
    private CommonAdapter adapter;
    /**
     * The scene shown, null for all scenes.
     */
    private String scene;

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.activity_ranking_list_more);
    }

    @Override
    protected IRvManager initRvManager() {
        int white = getResources().getColor(R.color.white);
        return new IRvManager(R.id.fl_container).setRefresh(true, false, white, white);
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{musicModel};
    }

    @Override
    protected void rvInit() {
        // Null when the extra is absent, which selects the all-scenes mode for the whole screen.
        scene = getIntent().getStringExtra("GEDAN_DATA_TITLE");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(scene == null ? getString(R.string.scene) : scene);

        // Three columns in both modes.
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        if (scene == null) {
            adapter = new CommonAdapter<MgRadioBeans.DataBean>(this, R.layout.item_radio_grid_layout, scenes) {
                @Override
                protected BaseHolder<MgRadioBeans.DataBean> getHolder(Context context, View view) {
                    return new RadioNewHolder(context, view);
                }
            };
        } else {
            // Binds MusicModel's own list, so results show only if the model refills that same
            // list; onSuccess just redraws.
            adapter = new CommonAdapter<RankingBeans>(this, R.layout.item_radio_grid_layout, musicModel.getRankSubAllList()) {
                @Override
                protected BaseHolder<RankingBeans> getHolder(Context context, View view) {
                    return new RadioItemNewHolder(context, view);
                }
            };
        }
        getRecyclerView().setAdapter(adapter);
        // Pull to refresh reloads the current mode.
        getRefreshLayout().setOnRefreshListener(refreshLayout -> loadData());

        // The scenes the home already loaded show at once; otherwise they are requested.
        if (scene == null && MainMusicFragment.radioAllList != null && !MainMusicFragment.radioAllList.isEmpty()) {
            // Copied into scenes, so a later clear here leaves the home screen's list untouched.
            scenes.addAll(MainMusicFragment.radioAllList);
            adapter.notifyDataSetChanged();
        } else {
            // A scene's lists are always requested, and so are all scenes when the home has none.
            getRefreshLayout().autoRefresh();
        }
    }

    private void loadData() {
        if (scene == null) {
            musicModel.getRadio(REQUEST_SCENES);
        } else {
            // A scene's song lists are the lists whose type is the scene.
            musicModel.getMiguRankInfo(REQUEST_SCENE_LISTS, scene, "scene");
        }
    }

    @Override
    protected void refreshAgain() {
        // Retrying runs the same refresh again, so the current mode reloads.
        getRefreshLayout().autoRefresh();
    }

    /**
     * Nothing to defer: data loads from rvInit.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onSuccess(String tag) {
        // Stops the spinner for either tag before updating.
        getRefreshLayout().finishRefresh();
        if (REQUEST_SCENES.equals(tag)) {
            scenes.clear();
            scenes.addAll(musicModel.getRadioAllList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * On errors and failures only the spinner stops; the grid keeps what it showed.
     */
    @Override
    public void onError(String tag, Throwable e) {
        getRefreshLayout().finishRefresh();
    }

    @Override
    public void onFailure(String tag, String code, String message) {
        getRefreshLayout().finishRefresh();
    }
}
