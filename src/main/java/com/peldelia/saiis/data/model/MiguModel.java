/*
 * Fetches Migu music data through the HttpClientManager SDK (radios, rankings, recommended songs
 * and single-song details) and keeps the results in lists that the getters return. Getters for
 * radios, the short ranking list and recommendations fill an empty list with placeholder entries,
 * so screens have something to show before data arrives. Network callbacks then clear and refill
 * those same list objects instead of replacing them, so a reference obtained earlier from a getter
 * sees the new data. Each request is tagged with the caller's tag through transMgCallBack or
 * transMgResultCallBack.
 */
package com.peldelia.saiis.data.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.model.BaseModel;
import com.orhanobut.logger.Logger;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.RecommendMusic;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.peldelia.saiis.bean.MgRadioBean;
import com.peldelia.saiis.bean.song.RankingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：咪咕音乐相关数据获取数据
 */
public class MiguModel extends BaseModel {
    private List<MgRadioBean> radioList=new ArrayList<>();//电台列表数据
    private List<RankingBean> rankList=new ArrayList<>();//排行榜列表数据
    private List<RankingBean> rankSubAllList =new ArrayList<>();//排行榜列表数据的全一部分
    private List<RankingBean> rankSubList=new ArrayList<>();//排行榜列表截取部分数据

    private List<MusicInfo> recommendMusics=new ArrayList<>();//推荐音乐的所有数据
    private MusicInfo musicInfo;//根据id获取的音乐信息

    private List<MusicInfo> radioMusics=new ArrayList<>();//电台列表的歌曲

    public List<RankingBean> getRankSubAllList() {
        return rankSubAllList;
    }

    public List<MusicInfo> getRadioMusics() {
        return radioMusics;
    }

    /**获取电台列表
     * @return
     */
    public List<MgRadioBean> getRadioList() {
        // While no radio data has arrived, six placeholder stations are added, each showing "--"
        // and holding one "--" radio. This only happens while the list is empty.
        if(radioList.size()==0){
       for(int i=0;i<6;i++) {
           ArrayList<MgRadioBean.RadiosBean> radios = new ArrayList<>();
           radios.add(new MgRadioBean.RadiosBean("--", "", null));
          radioList.add(new MgRadioBean("--",radios)) ;
       }
        }
        return radioList;
    }

    /**解析排行榜的列表
     * @return
     */
    public List<RankingBean> getRankList() {
       return rankList;
    }
    /**解析排行榜的列表超取
     * @return
     */
    public List<RankingBean> getRankSubList() {
        // Three "--" placeholders are used until getMiguRankInfo fills real entries.
        if(rankSubList.size()==0){
            for(int i=0;i<3;i++) {
                rankSubList.add(new RankingBean("--","--",new ArrayList<String>())) ;
            }
        }
        return rankSubList;
    }


    /**
     * 获取推荐的歌曲列表
     * @return
     */
    public List<MusicInfo> getRecommendMusics() {
        // Six empty MusicInfo placeholders are used until a recommendation request delivers songs.
        if(recommendMusics.size()==0){
            for(int i=0;i<6;i++) {

                recommendMusics.add(new MusicInfo());
            }
        }
        Logger.d("recommendMusics.size()="+recommendMusics.size());
        return recommendMusics;
    }

    /**根据歌单id查询歌单中的歌曲
     * @param tag
     * @param id
     */
    public void findSongByMusicSheetId(String tag,final String id) {

        // Asks for the sheet from start "0" with count "20". The callback only logs the result, so
        // nothing is stored.
        HttpClientManager.findSongByMusicSheetId(id, "0", "20", transMgResultCallBack(tag, new RxHelper.OnNetworkSuccessListener<QuerySheetMusicInfo>() {
            @Override
            public void networkSuccess(QuerySheetMusicInfo response, int tag) {
                Logger.d(id+"~~~~~~~~~~~~~~~~~~~~~"+response);

            }
        }));
    }
    /**获取电台列表数据
     * @param tag
     */
    public void getRadio(String tag) {
   HttpClientManager.getMiguRadioInfo(transMgCallBack(tag, new RxHelper.OnNetworkSuccessListener<String>() {
            @Override
            public void networkSuccess(String response, int tag) {
                // If the response is empty, or parses to no radios, the current list is kept,
                // whether it holds placeholders or earlier data.
                if(TextUtils.isEmpty(response)){
                    return;
                }
                List<MgRadioBean> mgRadioBeans=JSON.parseArray(response,MgRadioBean.class);
                if(mgRadioBeans.size()==0){
                   return;
                }
                radioList.clear();
                radioList.addAll(mgRadioBeans);

            }
        }));

    }

    /**获取排行榜信息
     * @param tag
     */
    public void getMiguRankInfo(String tag) {
        HttpClientManager.getMiguRankInfo(transMgCallBack(tag, new RxHelper.OnNetworkSuccessListener<String>() {
            @Override
            public void networkSuccess(String response, int tag) {
                if(TextUtils.isEmpty(response)){
                    return;
                }
                Log.e("resulttt","~~~~排行榜信息---~~"+response);
                // All three ranking lists are cleared before parsing. A non-empty response
                // therefore always replaces any placeholders, even when no ranking qualifies.
                rankList.clear();
                rankSubList.clear();
                rankSubAllList.clear();
                List<RankingBean> rankingBeanList=JSON.parseArray(response,RankingBean.class);
               for(int i=0;i<rankingBeanList.size();i++){
                   RankingBean rankingBean=rankingBeanList.get(i);
                   // Only rankings with at least three song ids are kept. For example, if the song
                   // counts are 10, 2, 4, 3 and 8, then rankList and rankSubAllList get four
                   // entries, and rankSubList gets the first three kept rankings: those with 10, 4
                   // and 3 songs.
                   if(rankingBean.getSongIds()!=null &&rankingBean.getSongIds().size()>=3){

                       // subList(0, 3) keeps only the first three song ids of each ranking.
                       rankSubAllList.add(new RankingBean(rankingBean.getColumnId(),rankingBean.getColumnName(), rankingBean.getSongIds().subList(0, 3)));

                       rankList.add(new RankingBean(rankingBean.getColumnId(),rankingBean.getColumnName(), rankingBean.getSongIds()));

                       if(rankSubList.size()<3){
                           rankSubList.add(new RankingBean(rankingBean.getColumnId(),rankingBean.getColumnName(), rankingBean.getSongIds()));
                       }
                   }


                   }

            }
        }));
    }


    /**
     * 查询推荐歌曲信息
     *
     * @param tag
     */
    public void findRecommendSong(String tag) {
        // Requests offset 0 and limit 50, but keeps only the first six songs that have a non-empty
        // name.
        HttpClientManager.findRecommendSong(0, 50, 1, transMgResultCallBack(tag, new RxHelper.OnNetworkSuccessListener<RecommendMusic>() {
            @Override
            public void networkSuccess(RecommendMusic response, int tag) {
                recommendMusics.clear();
                for (int i = 0; i < response.getMusicInfos().size(); i++) {
                    if(!TextUtils.isEmpty(response.getMusicInfos().get(i).getMusicName())){
                        recommendMusics.add(response.getMusicInfos().get(i));
                        // The return ends the whole callback once six named songs are held. For
                        // example, if the song at index 2 has no name, the songs at indexes 0, 1,
                        // 3, 4, 5 and 6 are kept.
                        if (recommendMusics.size() == 6) {
                            return;
                        }

                    }

                }
            }
        }));

    }
    /**
     * 查询推荐歌曲信息
     *
     * @param tag
     */
    public void findRecommendSong(String tag,int offset, int limit) {
        HttpClientManager.findRecommendSong(offset, limit, 1, transMgResultCallBack(tag, new RxHelper.OnNetworkSuccessListener<RecommendMusic>() {
            @Override
            public void networkSuccess(RecommendMusic response, int tag) {
                // Unlike the six-song version, this keeps every named song from the requested
                // page.
                recommendMusics.clear();
                dealRecommendMusicAll(response);
            }
        }));

    }

    /**
     * Appends every song with a non-empty name to recommendMusics without clearing it. The callers
     * decide whether the list is cleared first.
     */
    private void dealRecommendMusicAll(RecommendMusic response) {
        for(int i=0;i<response.getMusicInfos().size();i++){
            if(!TextUtils.isEmpty(response.getMusicInfos().get(i).getMusicName())){
                recommendMusics.add(response.getMusicInfos().get(i));
                Logger.d("findRecommendSong数据如下\n"+response);
            }
        }
    }

    /**
     * 查询推荐歌曲信息，分页获取
     * @param tag
     */
    public void findRecommendMoreSong(String tag,int size, int limit) {
        HttpClientManager.findRecommendSong(size, limit, 1, transMgResultCallBack(tag, new RxHelper.OnNetworkSuccessListener<RecommendMusic>() {
            @Override
            public void networkSuccess(RecommendMusic response, int tag) {
             // No clear here, so each page is appended after the songs already loaded, which is
             // what paging needs.
             dealRecommendMusicAll(response);
            }
        }));

    }

    /**获取音乐详情
     * @return
     */
    public MusicInfo getMusicInfo() {
        // Returns a new MusicInfo that copies only the name, singer and picture URL.
        // findMusicInfoByid must have delivered a result first, because musicInfo is read
        // directly.
        MusicInfo musicInfo2=new MusicInfo();
        musicInfo2.setMusicName(musicInfo.getMusicName());
        musicInfo2.setSingerName(musicInfo.getSingerName());
        musicInfo2.setPicUrl(musicInfo.getPicUrl());
       return  musicInfo2;
    }

    /**
     * 根据音乐Id查询某个音乐信息
     * @param tag
     * @param id
     */
    public void findMusicInfoByid(String tag,String id) {
        HttpClientManager.findMusicInfoByid(id, transMgResultCallBack(tag, new RxHelper.OnNetworkSuccessListener<MusicinfoResult>() {
            @Override
            public void networkSuccess(MusicinfoResult response, int tag) {
                musicInfo=response.getMusicInfo();
            }
        }));

    }
}
