/*
 * Stores a user record (id, name, icon, phone, password, token) as a Realm model object. Each
 * public getter and setter forwards to a realmGet$ or realmSet$ method. In an unmanaged instance
 * those methods touch the plain fields. In a managed instance, Realm's generated proxy subclass
 * overrides them so that reads and writes go to the database instead. userId is the primary key.
 */
package com.peldelia.saiis.bean.daoBean;

import io.realm.RealmObject;
import io.realm.UserBeanRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class UserBean extends RealmObject implements UserBeanRealmProxyInterface {
    private String icon;
    private String name;
    private String password;
    private String phone;
    private String token;
    /**
     * Realm keys stored rows by this value, so two stored users cannot share the same userId.
     */
    @PrimaryKey
    private String userId;

    public UserBean() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Every accessor goes through realmGet$ or realmSet$ rather than the field itself; reading a
     * field directly on a managed proxy would skip the stored data.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    /**
     * These bodies run only for unmanaged objects. On a managed object the proxy overrides them,
     * so a change made here, such as adding logic, does not apply once the object is stored.
     */
    @Override // io.realm.UserBeanRealmProxyInterface
    public String realmGet$name() {
        return this.name;
    }

    @Override // io.realm.UserBeanRealmProxyInterface
    public String realmGet$icon() {
        return this.icon;
    }

    @Override // io.realm.UserBeanRealmProxyInterface
    public String realmGet$phone() {
        return this.phone;
    }

    @Override // io.realm.UserBeanRealmProxyInterface
    public String realmGet$password() {
        return this.password;
    }

    @Override // io.realm.UserBeanRealmProxyInterface
    public String realmGet$token() {
        return this.token;
    }

    @Override // io.realm.UserBeanRealmProxyInterface
    public String realmGet$userId() {
        return this.userId;
    }

    /**
     * As with the getters, these plain field writes affect only an unmanaged instance; writing to
     * a managed one goes through the proxy's override.
     */
    @Override // io.realm.UserBeanRealmProxyInterface
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override // io.realm.UserBeanRealmProxyInterface
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override // io.realm.UserBeanRealmProxyInterface
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override // io.realm.UserBeanRealmProxyInterface
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override // io.realm.UserBeanRealmProxyInterface
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override // io.realm.UserBeanRealmProxyInterface
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
