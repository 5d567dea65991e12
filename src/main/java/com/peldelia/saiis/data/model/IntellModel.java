/*
 * Holds fixed in-memory sample data for the smart appliance screens: five device-type categories,
 * a brand list, a general appliance list and one appliance list per category, all built in the
 * constructor. Nothing is loaded from the network, and every appliance and brand entry uses the
 * inherited zhanweiUrl as its image. The category ids "1" to "5" in eqTypeList are the same keys
 * that getDianqiList(String) switches on, so a tab picked from the type list selects its matching
 * appliance list. The getters hand out the model's own list objects, so a caller that edits a
 * returned list edits the model.
 */
package com.peldelia.saiis.data.model;

import com.evraria.axframe.mvp.model.BaseModel;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.intellDianqi.Brand;
import com.peldelia.saiis.bean.intellDianqi.Dianqi;
import com.peldelia.saiis.bean.intellDianqi.EQTypeBean;

import java.util.ArrayList;
import java.util.List;

public class IntellModel extends BaseModel {
    List<Brand> brandList = new ArrayList<>();
    List<Dianqi> dianqiList = new ArrayList<>();
    List<Dianqi> mDianqiList = new ArrayList<>();
    List<EQTypeBean> eqTypeList = new ArrayList<>();
    List<Dianqi> dianqiList1 = new ArrayList<>();
    List<Dianqi> dianqiList2 = new ArrayList<>();
    List<Dianqi> dianqiList3 = new ArrayList<>();
    List<Dianqi> dianqiList4 = new ArrayList<>();
    List<Dianqi> dianqiList5 = new ArrayList<>();

    public IntellModel() {
        dianqiList1.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器灯"));
        dianqiList1.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器灯"));

        dianqiList2.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器开关"));
        dianqiList2.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器开关"));
        dianqiList2.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器开关"));
        dianqiList2.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器开关"));

        dianqiList3.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器插座"));
        dianqiList3.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器插座"));

        dianqiList4.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器窗帘"));
        dianqiList4.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器窗帘"));

        dianqiList5.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器空调"));
        dianqiList5.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器空调"));

        dianqiList.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器"));
        dianqiList.add(new Dianqi("智能遥控器x", zhanweiUrl, " 万能遥控器"));

        // The blank Dianqi goes first, then the entries of dianqiList are copied in. This happens
        // only once, so a later setDianqiList does not change mDianqiList.
        mDianqiList.add(new Dianqi());
        mDianqiList.addAll(dianqiList);

        brandList.add(new Brand("智能遥控器x", zhanweiUrl, " 万能遥控器"));
        brandList.add(new Brand("智能遥控器x", zhanweiUrl, " 万能遥控器"));
        brandList.add(new Brand("智能遥控器x", zhanweiUrl, " 万能遥控器"));
        brandList.add(new Brand("智能遥控器x", zhanweiUrl, " 万能遥控器"));

        // The id strings "1" to "5" here are exactly the tabid values that getDianqiList(String)
        // maps. Only the light entry passes true as the last argument.
        eqTypeList.add(new EQTypeBean("灯", R.drawable.eq_type_light, "1", true));
        eqTypeList.add(new EQTypeBean("开关", R.drawable.eq_type_switch, "2", false));
        eqTypeList.add(new EQTypeBean("插座", R.drawable.eq_type_socket, "3", false));
        eqTypeList.add(new EQTypeBean("窗帘", R.drawable.eq_type_curtain, "4", false));
        eqTypeList.add(new EQTypeBean("空调", R.drawable.eq_type_air, "5", false));

    }

    public List<EQTypeBean> geteqTypeList() {
        Logger.d("进来了");
        return eqTypeList;
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }

    public List<Dianqi> getDianqiList() {
        return dianqiList;
    }

    public void setDianqiList(List<Dianqi> dianqiList) {
        // Only the reference is replaced; mDianqiList still holds the entries copied in the
        // constructor.
        this.dianqiList = dianqiList;
    }

    public List<Dianqi> getMineDianqiList() {
        return mDianqiList;
    }

    /**
     * Works in two steps: the tab id becomes an index from 0 to 4, and the index picks one of
     * dianqiList1 to dianqiList5. tabid must not be null, because switching on a null String
     * throws NullPointerException.
     */
    public List<Dianqi> getDianqiList(String tabid) {
        int type = -1;
        // For example, "3" sets type to 2, which returns dianqiList3 with its two socket entries.
        // Any id outside "1" to "5" leaves type at -1.
        switch (tabid) {
            //灯
            case "1":
                type = 0;
                break;
            case "2":
                //开关
                type = 1;
                break;
            case "3":
                //插座
                type = 2;
                break;
            case "4":
                //窗帘
                type = 3;
                break;
            case "5":
                //空调
                type = 4;
                break;

        }


        switch (type) {
            //灯
            case 0:
                return dianqiList1;

            case 1:
                //开关
                return dianqiList2;

            case 2:
                //插座
                return dianqiList3;

            case 3:
                //窗帘
                return dianqiList4;

            case 4:
                //空调
                return dianqiList5;

            default:
                // Unknown tab ids fall back to the general appliance list rather than an empty
                // one.
                return dianqiList;


        }

    }


}
