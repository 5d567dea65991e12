/*
 * Declares Realm-style realmGet$/realmSet$ accessor pairs for six String fields of a user model:
 * userId, name, token, icon, password and phone.
 */
package io.realm;

public interface UserBeanRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
}
