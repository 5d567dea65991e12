/*
 * Home screen that holds three fragment pages in a NoScrollViewPager, with a CommonTabLayout bar.
 * Once views are bound, init builds the adapter and the matching tab entries. Two listeners then
 * keep the tab bar and the pager on the same index. The back key needs two presses within two
 * seconds to exit. onSuccess handles the device-list model's code by copying its list into a
 * Bundle set as arguments on the home and my fragments.
 */
package com.peldelia.saiis.ui.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.LinearLayout;

import com.evraria.axframe.mvp.presenter.IPresenter;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.peldelia.saiis.R;
import com.peldelia.saiis.adapter.VpAdapter;
import com.peldelia.saiis.base.ActivityTask;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.bean.MainTabEntity;
import com.peldelia.saiis.data.model.DeviceListModel;
import com.peldelia.saiis.ui.fragment.MainFramgent;
import com.peldelia.saiis.ui.fragment.MyFramgent;
import com.peldelia.saiis.ui.fragment.SkillsFragment;
import com.peldelia.saiis.views.NoScrollViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements IPresenter {

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    @ViewById(R.id.navigation)
    CommonTabLayout navigation;
    @ViewById(R.id.view_pager)
    NoScrollViewPager vp_fragment_container;
    private MainFramgent mMainFragment;
    private MyFramgent mMyFragment;
    private SkillsFragment mSkillFragment;
    @ViewById(R.id.container)
    LinearLayout container;
    /**
     * Its MODEL_CODE is matched in onSuccess, and its list is copied into bindList.
     */
    private DeviceListModel boxModel = new DeviceListModel();
    /**
     * Declared as an ArrayList so it can be cast for putParcelableArrayList.
     */
    private List<DeviceBindListBean> bindList = new ArrayList<>();

    /**
     * Tab entries, built in the same order as the adapter's fragments.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @AfterViews
    void init() {
        // A limit of 4 is more than the three pages need, so no page fragment is destroyed when
        // switching tabs.
        vp_fragment_container.setOffscreenPageLimit(4);
        setupViewPager(vp_fragment_container);
    }

    private void setupViewPager(final ViewPager viewPager) {
        VpAdapter adapter = new VpAdapter(getSupportFragmentManager());

        mMainFragment = new MainFramgent();
        mMyFragment = new MyFramgent();
        mSkillFragment = new SkillsFragment();

        // Page order here is home, skills, my. The tab entries below must follow the same order,
        // because both listeners map positions one to one.
        adapter.addFragment(mMainFragment, getResources().getString(R.string.title_home));
        adapter.addFragment(mSkillFragment, getResources().getString(R.string.title_skills));

        adapter.addFragment(mMyFragment, getResources().getString(R.string.title_my));





        viewPager.setAdapter(adapter);
        mTabEntities.add(new MainTabEntity(getResources().getString(R.string.title_home),R.drawable.home_tab1_click,R.drawable.home_tab1));
        mTabEntities.add(new MainTabEntity(getResources().getString(R.string.title_skills),R.drawable.home_tab2_click,R.drawable.home_tab2));
        mTabEntities.add(new MainTabEntity(getResources().getString(R.string.title_my),R.drawable.home_tab4_click,R.drawable.home_tab4));
        navigation.setTabData(mTabEntities);
        navigation.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager to the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step whenever the pager's page changes.
                navigation.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // The overflow menu's internal MenuBuilder class does not show item icons by default.
            // Its non-public setOptionalIconsVisible is therefore called through reflection. Any
            // failure is printed, and the menu opens without icons.
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);

        return true;
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime 0, a press at 10000 ms gives a gap over 2000, so the hint
            // shows and exitTime becomes 10000. A second press at 11500 (gap 1500) exits, while
            // one at 12500 (gap 2500) shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("在按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityTask.getInstance().exit();
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }





    @Override
    public void onSuccess(String model) {
        if (model.equals(boxModel.MODEL_CODE)) {
            // Logged before clearing, so it shows the previous contents of bindList.
            Log.e("resulttt", "~~~~~~~~~~~~~~~获取绑定设备~~~~~~~~~~~~~~~~~~" + bindList);
            // The list is replaced rather than appended to, so repeated results do not duplicate
            // devices.
            bindList.clear();
            bindList.addAll(boxModel.getList());
            Bundle bundle = new Bundle();
            // Both fragments receive the same Bundle holding the refreshed list.
            bundle.putParcelableArrayList("bindList", (ArrayList) bindList);
            mMyFragment.setArguments(bundle);
            mMainFragment.setArguments(bundle);

        }
    }

    @Override
    public void onFailure(String model, String code, String msg) {
    }

    @Override
    public void onError(String model, Throwable throwable) {
    }

    @Subscribe
    public void upDeviceView(String msg) {

    }

}
