/*
 * Declares Realm-style realmGet$/realmSet$ accessor pairs for a playlist model: nine String
 * fields, a long createdTime, a boolean favorite and an int types, each with one getter and one
 * setter of the same type.
 */
package io.realm;

public interface PlayListBeanRealmProxyInterface {
    public String realmGet$musicId();
    public void realmSet$musicId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public String realmGet$duration();
    public void realmSet$duration(String value);
    public String realmGet$format();
    public void realmSet$format(String value);
    public String realmGet$artist();
    public void realmSet$artist(String value);
    public String realmGet$album();
    public void realmSet$album(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public long realmGet$createdTime();
    public void realmSet$createdTime(long value);
    public boolean realmGet$favorite();
    public void realmSet$favorite(boolean value);
    /**
     * types is an int field separate from the String type field above, and the two names differ
     * only by the trailing s, so the two are easy to mix up.
     */
    public int realmGet$types();
    public void realmSet$types(int value);
}
