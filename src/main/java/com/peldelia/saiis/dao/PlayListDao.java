/*
 * Stores and reads PlayListBean rows in the default Realm through static methods, each opening its
 * own Realm instance. Writes run inside a transaction; reads return managed Realm objects, which
 * stay valid only while their Realm instance is open.
 */
package com.peldelia.saiis.dao;

import com.peldelia.saiis.bean.music.PlayListBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class PlayListDao {
    /**
     * 添加播放列表(新增或更新)
     */
    public static void addOrUpdate(PlayListBean playListBean) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Inserts the bean, or overwrites the stored row with the same primary key.
        realm.copyToRealmOrUpdate(playListBean);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 清空所有记录
     */
    public static void delete() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<PlayListBean> result = realm.where(PlayListBean.class).findAll();
                result.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * 获取所有数据
     */
    public static List<PlayListBean> searchAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<PlayListBean> playListBeanList = realm.where(PlayListBean.class).findAll();
        return playListBeanList;
    }
    /**
     * 获取单条数据
     */
    public static PlayListBean searchFirst() {
        Realm realm = Realm.getDefaultInstance();
        PlayListBean playListBean = realm.where(PlayListBean.class).findFirst();
        return playListBean;
    }
    /**
     * 更新第一条数据的收藏状态
     */
    public static PlayListBean update(final  Boolean isFavorite){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // findFirst returns null on an empty table, so at least one play list must already be
        // stored; the change made on the managed object is saved by the commit below.
        PlayListBean  playListBean = realm.where(PlayListBean.class).findFirst();
        playListBean.setFavorite(isFavorite);
        realm.commitTransaction();
        return playListBean;
    }
}
