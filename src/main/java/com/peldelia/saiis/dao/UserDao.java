/*
 * Keeps UserBean rows in the default Realm: addOrUpdate saves a whole bean, delete removes every
 * row, the search methods return managed results, and three setters each change one field inside a
 * write transaction.
 */
package com.peldelia.saiis.dao;

import com.peldelia.saiis.bean.daoBean.UserBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Each call fetches the default Realm into its own local variable. The update methods
 * change only the first stored user.
 */
public class UserDao {
    public static void updateUserinfo(final UserBean userBean) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // findFirst gives null when no user is stored, so a user must be saved through
                // addOrUpdate before any of these field updates.
                UserBean userBean1 = realm.where(UserBean.class).findFirst();
                // Only the icon is copied from the passed bean and its other fields are ignored,
                // so this has the same effect as setHead with userBean.getIcon().
                userBean1.setIcon(userBean.getIcon());
            }
        });
        realm.close();
    }

    public static void setHead(final String  url) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserBean userBean1 = realm.where(UserBean.class).findFirst();
                userBean1.setIcon(url);
            }
        });
        realm.close();
    }

    public static void setPhone(final String  phone) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserBean userBean1 = realm.where(UserBean.class).findFirst();
                // The change to the managed object is written when executeTransaction commits; if
                // the block throws, the transaction is cancelled and nothing is saved.
                userBean1.setPhone(phone);
            }
        });
        realm.close();
    }

    /**
     * 添加用户(新增或更新)
     */
    public static void addOrUpdate(UserBean userBean) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(userBean);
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
                RealmResults<UserBean> result = realm.where(UserBean.class).findAll();
                result.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * 获取所有数据
     */
    public static List<UserBean> searchAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<UserBean> userBeanList = realm.where(UserBean.class).findAll();
        // The returned RealmResults is live and tied to this Realm instance, which is not closed
        // here, so the caller can still read it.
        return userBeanList;
    }
    /**
     * 获取单条数据
     */
    public static UserBean searchFirst() {
        Realm realm = Realm.getDefaultInstance();
        UserBean userBean = realm.where(UserBean.class).findFirst();
        return userBean;
    }
}
