/*
 * Two independent requests, each of which replaces one list's content with the pictures from its
 * reply and leaves the other list alone.
 */
package com.peldelia.saiis.newdata.model;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.model.BaseModels;
import com.peldelia.saiis.bean.banner.BannerInfo;
import com.peldelia.saiis.data.remote.Network;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pictures of the home and of the skills tab. The screens take the lists before the reply,
 * so they are filled in place.
 */
public class BannerModel extends BaseModels {
    /**
     * Created once and never reassigned; the getters return these same instances.
     */
    private List<BannerInfo> homeBannerData = new ArrayList<>();
    private List<BannerInfo> skillBannerData = new ArrayList<>();

    public List<BannerInfo> getHomeBannerData() {
        return homeBannerData;
    }

    public List<BannerInfo> getSkillBannerData() {
        return skillBannerData;
    }

    public void getHomeBannerInfo(String tag) {
        requestNetwork(tag, Network.getApi().getHomeBannerInfo(), new RxHelper.OnNetworkSuccessIOListener<List<BannerInfo>>() {
            @Override
            public void networkSuccessIO(List<BannerInfo> bannerInfos, int sourceType) {
                // Clearing first makes a repeat call replace the pictures instead of adding a
                // second copy after the first.
                homeBannerData.clear();
                homeBannerData.addAll(bannerInfos);
            }
        });
    }

    public void getSkillBannerInfo(String tag) {
        requestNetwork(tag, Network.getApi().getSkillBannerInfo(), new RxHelper.OnNetworkSuccessIOListener<List<BannerInfo>>() {
            @Override
            public void networkSuccessIO(List<BannerInfo> bannerInfos, int sourceType) {
                // Same replace-in-place step, for the skills banner.
                skillBannerData.clear();
                skillBannerData.addAll(bannerInfos);
            }
        });
    }
}
