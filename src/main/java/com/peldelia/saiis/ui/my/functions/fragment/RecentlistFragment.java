/*
 * Shows a vertical list of either sample songs or sample numbered audio/course rows, picked by the
 * "type" argument. Once the views are bound, init reads the argument and refills both backing
 * lists through setData. It then builds two adapters over those lists and attaches at most one of
 * them. Both lists belong to the fragment and are passed by reference to their adapters, so
 * whatever setData puts in them is what the rows show. Tapping a row opens the play-details screen
 * with an upward slide.
 */
package com.peldelia.saiis.ui.my.functions.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.song.SavedSongBean;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayDetailsActivity_;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 最近听过
 */
@EFragment(R.layout.fragment_recent_list)
public class RecentlistFragment extends Fragment {
    @ViewById(R.id.recent_rv)
    RecyclerView recyclerView;

    /**
     * Backing list for the audio/course adapter; each string is shown as that row's order label.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Backing list for the song adapter; the adapter reads this same list object, so the save
     * toggle's checked flag is kept in these beans.
     */
    private List<SavedSongBean> datas1 = new ArrayList<>();
    String type;

    @AfterViews
    void init() {
        // The fragment must be created with an arguments bundle; without one getArguments returns
        // null and the next line throws.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        // Filled before the adapters are built, so the first layout pass already has the three
        // songs and four strings.
        setData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //音频或者课程
        CommonAdapter adapter1 = new CommonAdapter<String>(getActivity(), R.layout.item_search_details_audiobooks, datas) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tvOrder = holder.getView(R.id.tv_order);
                ImageView ivSearchDetails = holder.getView(R.id.iv_search_details);
                TextView tvSearchDetails = holder.getView(R.id.tv_search_details);
                LinearLayout audioContainer = holder.getView(R.id.audio_container);
                audioContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.getInstance().turnToOtherActivity(getActivity(), PlayDetailsActivity_.class);
                        getActivity().overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
                    }
                });
                // Only the order label is filled; the image and title views in this row keep
                // whatever the layout gives them.
                tvOrder.setText(s);

            }
        };
        //歌曲
        CommonAdapter adapter = new CommonAdapter<SavedSongBean>(getActivity(), R.layout.item_recent_songs, datas1) {
            @Override
            protected void convert(ViewHolder holder, SavedSongBean s, final int position) {
                TextView tvRecentNumber = holder.getView(R.id.tv_recent_number);
                TextView tvRecentName = holder.getView(R.id.tv_recent_name);
                TextView tvRecentAuthor = holder.getView(R.id.tv_recent_author);
                LinearLayout llRecentContainer = holder.getView(R.id.ll_recent_container);
                ImageView save = holder.getView(R.id.iv_recent_save);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picks the icon from the bean's current flag and then stores the flipped
                        // flag. A first tap on an unchecked song (false) shows the clicked icon
                        // and leaves the bean checked (true).
                        if (s.isChecked()) {
                            save.setImageResource(R.mipmap.skill_collectionunclick);
                        } else {
                            save.setImageResource(R.mipmap.skill_collectionclick);
                        }
                        datas1.get(position).setChecked(!s.isChecked());
                    }
                });
                llRecentContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.getInstance().turnToOtherActivity(getActivity(), PlayDetailsActivity_.class);
                        getActivity().overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
                    }
                });
                // Concatenating with an empty string turns the numeric id into text, so id 2 shows
                // as "2".
                tvRecentNumber.setText(s.getId() + "");
                tvRecentName.setText(s.getSongName());
                tvRecentAuthor.setText(s.getSinger());
            }
        };
        // "0" shows songs, and "1" or "2" shows the audio/course rows. Any other value, including
        // null, leaves the RecyclerView with no adapter and nothing displayed.
        if ("0".equals(type)) {
            recyclerView.setAdapter(adapter);
        } else if ("1".equals(type) || "2".equals(type)) {
            recyclerView.setAdapter(adapter1);
        }


    }

    /**
     * Fixed sample entries. Each call clears the lists first, so a second init on the same
     * instance lists every item once.
     */
    private void setData() {
        datas.clear();
        datas1.clear();
        datas.add("1");
        datas.add("2");
        datas.add("3");
        datas.add("4");

        SavedSongBean a1 = new SavedSongBean(1, "歌曲", "歌手", false);
        SavedSongBean a2 = new SavedSongBean(2, "歌曲1", "歌手", false);
        SavedSongBean a3 = new SavedSongBean(3, "歌曲2", "歌手", false);
        datas1.add(a1);
        datas1.add(a2);
        datas1.add(a3);
    }
}
