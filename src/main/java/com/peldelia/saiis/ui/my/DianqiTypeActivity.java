/*
 * Shows device categories as a side list and one DianqiFragment page per category in a ViewPager.
 * Both are built from intellModel.geteqTypeList(), so list position and page index line up.
 * Tapping a category makes it the only selected entry, refreshes the list and switches the pager
 * to the same index without animation. onCreate binds the views first, then sets up the title, the
 * side list and the pager.
 */
package com.peldelia.saiis.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.mvp.model.IModel;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.VpAdapter;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.bean.intellDianqi.EQTypeBean;
import com.peldelia.saiis.data.model.IntellModel;
import com.peldelia.saiis.ui.my.holder.TypeHolder;
import com.peldelia.saiis.ui.my.intell.DianqiFragment;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

/**进入添加新设备的分类填充智能设备界面*/
public class DianqiTypeActivity extends BaseNetActivity {

    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.rv_side_bar)
    RecyclerView rvSideBar;
    @BindView(R.id.vp_type_dianqi)
    ViewPager vpTypeDianqi;
    /**
     * Shared by the side list and the pager; both rely on geteqTypeList() keeping the same order
     * and size.
     */
    private IntellModel intellModel=new IntellModel();
    private CommonAdapter typeAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianqi_type);
        ButterKnife.bind(this);
        initTile();
        initTypeRv();
        initTypeVp();
    }

    private void initTypeVp() {
        List<Fragment> fragmentList = new ArrayList<>();
        // One fragment per category, in list order, so page i shows category i.
        for(int i=0;i<intellModel.geteqTypeList().size();i++){
            fragmentList.add(getFragmentWithType(intellModel.geteqTypeList().get(i).getEdtypeId()));
        }
        // With N categories, up to N pages on each side stay attached, so switching from the side
        // list does not recreate fragments; with an empty list, ViewPager falls back to its
        // minimum limit of 1.
        vpTypeDianqi.setOffscreenPageLimit(intellModel.geteqTypeList().size());
        vpTypeDianqi.setAdapter(new VpAdapter(getSupportFragmentManager(),fragmentList));
    }

    private Fragment getFragmentWithType(String typeId) {
        DianqiFragment dianqiFragment=new DianqiFragment();
        Bundle bundle = new Bundle();
        // The category id reaches the fragment under "DIANQI_TYPE"; the fragment must read the
        // same key.
        bundle.putString("DIANQI_TYPE",typeId);
        dianqiFragment.setArguments(bundle);
        return dianqiFragment;
    }

    private void initTypeRv() {
        rvSideBar.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new CommonAdapter<EQTypeBean>(this, R.layout.item_dianqi_type,intellModel.geteqTypeList()) {
            @Override
            protected BaseHolder getHolder(Context context, View itemView) {
                // dx is the tapped position, used both as the index into the category list and as
                // the pager page.
                return new TypeHolder(context,itemView).setOnTypeClickListener(dx -> {
                    EQTypeBean eqTypeBean = intellModel.geteqTypeList().get(dx);
                    // Tapping the already selected category does nothing, which avoids a redundant
                    // refresh and page switch.
                    if(!eqTypeBean.isSelected()){
                        // Clears every flag before setting the tapped one, so exactly one category
                        // ends up selected; with entries 0 to 3 and entry 1 selected, tapping 3
                        // leaves only entry 3 true.
                        for(int i=0;i<intellModel.geteqTypeList().size();i++){
                            intellModel.geteqTypeList().get(i).setSelected(false);
                        }
                        eqTypeBean.setSelected(true);
                        Logger.d(intellModel.geteqTypeList());
                        // Redraws all rows, so the old selection's appearance is removed as well
                        // as the new one drawn.
                        typeAdapter.notifyDataSetChanged();
                        // Passing false switches pages immediately, without the scroll animation.
                        vpTypeDianqi.setCurrentItem(dx,false);
                    }
                });
            }
        };
        rvSideBar.setAdapter(typeAdapter);
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(() -> finish());
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[0];
    }

    @Override
    public void onSuccess(String uri) {

    }

    @Override
    public void onFailure(String uri, String code, String msg) {

    }

    @Override
    public void onError(String uri, Throwable e) {

    }

    private void initSideBarRv(){
    }
}
