package com.peldelia.saiis.ui.my.functions;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

/**
 * Shows a list of music sources, each with an icon, a name and a selected flag, and closes when
 * one is tapped. The views are injected by id from the annotations. init runs once they are
 * present, building the three entries and the adapter that draws them.
 */
@EActivity(R.layout.activity_music_source)
public class MusicSourceActivity extends BaseActivity {

    @ViewById(R.id.recent_title)
    SimpleActionBar simpleActionBar;
    @ViewById(R.id.rv_music_control)
    RecyclerView recyclerView;

    /**
     * Filled by initData before the adapter is created; the adapter is given this same list.
     */
    private List<MusicResourceBean> datas=new ArrayList<>();

    /**
     * Runs after the annotated views are assigned, so simpleActionBar and recyclerView can be used
     * here.
     */
    @AfterViews
    void init() {
        simpleActionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
        CommonAdapter commonAdapter = new CommonAdapter<MusicResourceBean>(this, R.layout.item_select_music_resource, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, MusicResourceBean item, int position) {
                ImageView img=viewHolder.getView(R.id.music_resource_img);
                ImageView music_resource_flag=viewHolder.getView(R.id.music_resource_flag);
                TextView text=viewHolder.getView(R.id.music_resource_name);
                LinearLayout linearLayout=viewHolder.getView(R.id.ll_music_resource_container);
                img.setImageResource(item.getImage());
                text.setText(item.getName());
                // The selected flag image is set only for items marked selected. Unselected rows
                // keep whatever the layout gives them.
                if (item.isSelect()){
                    music_resource_flag.setImageResource(R.drawable.col_selected_l);
                }
               linearLayout.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // Marks the tapped entry selected and closes the screen at once; the change
                       // stays in this activity's list.
                       datas.get(position).setSelect(true);
                       finish();
                   }
               });
            }
        };
        recyclerView.setAdapter(commonAdapter);
    }

    private void initData() {
        // The third entry starts selected, so it is the one shown with the flag when the screen
        // opens.
        datas.add(new MusicResourceBean(R.mipmap.musicset_kugouyinle,"酷狗音乐",false));
        datas.add(new MusicResourceBean(R.mipmap.musicset_qqmusic,"QQ音乐",false));
        datas.add(new MusicResourceBean(R.mipmap.musicset_sheng,"声智音乐",true));
    }


    /**
     * Row data: a drawable id for the icon, the display name and the selection flag.
     */
    class MusicResourceBean{
        private int image;
        private String name;
        private boolean select;

        public MusicResourceBean(int image, String name, boolean select) {
            this.image = image;
            this.name = name;
            this.select = select;
        }

        public int getImage() {
            return image;
        }

        public void setImage(int image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
