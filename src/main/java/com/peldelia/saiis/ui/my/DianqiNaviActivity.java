/*
 * Shows the add-device entry screen: a two-column grid of brands and a list of devices, both
 * filled from an IntellModel held by the activity, plus a search bar that opens a separate search
 * screen. onCreate sets the layout, binds the views, registers the click targets through
 * setClickEvent, and builds both adapters and the back action. Clicks on the registered views then
 * arrive at onViewClicked, which starts the matching activity. loadModel supplies an empty array
 * and the network callbacks do nothing.
 */
package com.peldelia.saiis.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.mvp.model.IModel;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.bean.intellDianqi.Brand;
import com.peldelia.saiis.bean.intellDianqi.Dianqi;
import com.peldelia.saiis.data.model.IntellModel;
import com.peldelia.saiis.ui.box.SearchIntellActivity_;
import com.peldelia.saiis.ui.my.holder.BrandHolder;
import com.peldelia.saiis.ui.my.holder.DianqiHolder;
import com.peldelia.saiis.views.ClearEditText;

import per.goweii.actionbarex.SimpleActionBar;

/**当添加智能设备——上方有一个搜索框与品牌智能设备导航模块
 * 用于导航到指定品牌相关的智能设备并能提供搜索方便选择*/
public class DianqiNaviActivity extends BaseNetActivity {

    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.ly_more_hot_brand)
    LinearLayout lyMoreHotBrand;
    @BindView(R.id.rv_hot_brand)
    RecyclerView rvBrand;
    @BindView(R.id.ly_more_hot_dianqi)
    LinearLayout lyMoreHotDianqi;
    @BindView(R.id.rv_hot_dianqi)
    RecyclerView rvHotDianqi;
    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    @BindView(R.id.et_title_search)
    ClearEditText etTitleSearch;
    /**
     * Source of both lists; the adapters receive whatever getBrandList and getDianqiList return
     * when onCreate runs.
     */
    private IntellModel intellModel=new IntellModel();
    private CommonAdapter brandAdapter;
    private CommonAdapter dianqiAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_dianqi);
        // Must follow setContentView so the bound ids exist in the inflated layout, and must
        // precede setClickEvent and the init methods, which use the bound fields.
        ButterKnife.bind(this);
        // Registers these four views so their clicks reach onViewClicked below.
        setClickEvent(lyMoreHotBrand,lyMoreHotDianqi,llSearchBar,etTitleSearch);
        initBrandRv();
        initDianqiRv();
        initTile();
        // Tapping the field therefore does not start editing here; the field is one of the click
        // targets above, and onViewClicked sends it to the search screen.
        etTitleSearch.setFocusable(false);
    }

    private void initTile() {
        barTop.setOnLeftImageClickListener(() -> finish());
    }

    private void initBrandRv() {
        // Brands are laid out two per row.
        rvBrand.setLayoutManager(new GridLayoutManager(this,2));
        brandAdapter = new CommonAdapter<Brand>(this,R.layout.item_hot_brand,intellModel.getBrandList()) {
            @Override
            protected BaseHolder getHolder(Context context, View itemView) {
                return new BrandHolder(context,itemView);
            }
        };
        rvBrand.setAdapter(brandAdapter);
    }

    private void initDianqiRv() {
        rvHotDianqi.setLayoutManager(new LinearLayoutManager(this));
        dianqiAdapter=new CommonAdapter<Dianqi>(this,R.layout.item_hot_dianqi,intellModel.getDianqiList()) {
            @Override
            protected BaseHolder getHolder(Context context, View itemView) {
                // setTypeFlag returns the holder, so the flagged DianqiHolder can be returned
                // directly; each row holder on this screen carries "FROM_NAVI".
                return new DianqiHolder(context,itemView).setTypeFlag("FROM_NAVI");
            }
        };
        rvHotDianqi.setAdapter(dianqiAdapter);
    }

    @Override
    public void onError(String uri, Throwable e) {

    }

    @Override
    public void onFailure(String uri, String code, String msg) {

    }

    @Override
    public void onSuccess(String uri) {

    }

    @Override
    protected IModel[] loadModel() {
        // An empty array: this screen hands no models to the base class.
        return new IModel[0];
    }

    @Override
    public void onViewClicked(View viewClick) {
        // Dispatches by view id; an id not listed here falls through and does nothing.
        switch (viewClick.getId()){
            case R.id.ly_more_hot_brand:
                startActivity(new Intent(this,BrandActivity.class));
                break;
            case R.id.ly_more_hot_dianqi:
                // Uses the base class's startActivity(Class) overload rather than building an
                // Intent.
                startActivity(DianqiTypeActivity.class);
                break;
            case R.id.ll_search_bar:
            // The bar and the field share one case, so tapping either opens the same search
            // screen.
            case R.id.et_title_search:
                // The search activity receives FROM_SEARCH=true as an extra.
                startActivity(new Intent(this, SearchIntellActivity_.class).putExtra("FROM_SEARCH",true));
                break;
        }
    }
}
