/*
 * Stores a playlist track as a Realm model object, with the same fields as MusicBean.DataBean plus
 * an int types value. Every public accessor forwards to a realmGet$ or realmSet$ method. Those
 * methods use the plain fields while the object is unmanaged, and Realm's generated proxy
 * overrides them so a managed object reads and writes the database. musicId is the primary key.
 */
package com.peldelia.saiis.bean.music;

import io.realm.PlayListBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class PlayListBean extends RealmObject implements PlayListBeanRealmProxyInterface {
    private String album;
    private String artist;
    private long createdTime;
    private String duration;
    /**
     * Unlike the other fields, this one is public. Assigning it directly skips realmSet$favorite,
     * so on a managed object only setFavorite and isFavorite reach the stored value.
     */
    public boolean favorite;
    private String format;
    /**
     * Realm keys rows by this id, so each musicId maps to at most one stored playlist entry.
     */
    @PrimaryKey
    private String musicId;
    private String pictureUrl;
    private String title;
    private String type;
    /**
     * A separate int field from the String type field, and nothing in this class ties their values
     * together.
     */
    private int types;
    private String url;

    public PlayListBean() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * All getters and setters delegate to realmGet$ and realmSet$; bypassing them by touching
     * fields directly would read stale data or lose writes once the object is managed.
     */
    public int getTypes() {
        return realmGet$types();
    }

    public void setTypes(int types) {
        realmSet$types(types);
    }

    public String getMusicId() {
        return realmGet$musicId();
    }

    public void setMusicId(String musicId) {
        realmSet$musicId(musicId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getArtist() {
        return realmGet$artist();
    }

    public void setArtist(String artist) {
        realmSet$artist(artist);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getPictureUrl() {
        return realmGet$pictureUrl();
    }

    public void setPictureUrl(String pictureUrl) {
        realmSet$pictureUrl(pictureUrl);
    }

    public String getAlbum() {
        return realmGet$album();
    }

    public void setAlbum(String album) {
        realmSet$album(album);
    }

    public String getFormat() {
        return realmGet$format();
    }

    public void setFormat(String format) {
        realmSet$format(format);
    }

    public String getDuration() {
        return realmGet$duration();
    }

    public void setDuration(String duration) {
        realmSet$duration(duration);
    }

    /**
     * The value is a long, the same as DataBean.createdTime, so copying between the two types
     * loses nothing.
     */
    public long getCreatedTime() {
        return realmGet$createdTime();
    }

    public void setCreatedTime(long createdTime) {
        realmSet$createdTime(createdTime);
    }

    /**
     * Reads through realmGet$favorite, so it gives the stored value on a managed object even
     * though the field itself is public.
     */
    public boolean isFavorite() {
        return realmGet$favorite();
    }

    public void setFavorite(boolean favorite) {
        realmSet$favorite(favorite);
    }

    /**
     * These bodies take effect only on unmanaged instances. The managed proxy overrides each one,
     * so logic added here is skipped once the object is stored.
     */
    @Override // io.realm.PlayListBeanRealmProxyInterface
    public String realmGet$musicId() {
        return this.musicId;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public int realmGet$types() {
        return this.types;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public String realmGet$title() {
        return this.title;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public String realmGet$album() {
        return this.album;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public String realmGet$artist() {
        return this.artist;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public long realmGet$createdTime() {
        return this.createdTime;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public String realmGet$duration() {
        return this.duration;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public String realmGet$format() {
        return this.format;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public boolean realmGet$favorite() {
        return this.favorite;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public String realmGet$pictureUrl() {
        return this.pictureUrl;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public String realmGet$type() {
        return this.type;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public String realmGet$url() {
        return this.url;
    }

    /**
     * These setters change only the in-memory field of an unmanaged object; on a managed object
     * the proxy's override does the write instead.
     */
    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$musicId(String musicId) {
        this.musicId = musicId;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$types(int types) {
        this.types = types;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$album(String album) {
        this.album = album;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$artist(String artist) {
        this.artist = artist;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$createdTime(long createdTime) {
        this.createdTime = createdTime;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$duration(String duration) {
        this.duration = duration;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$format(String format) {
        this.format = format;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$pictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override // io.realm.PlayListBeanRealmProxyInterface
    public void realmSet$url(String url) {
        this.url = url;
    }
}
