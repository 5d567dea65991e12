package com.peldelia.saiis.bean.music;

/**
 * Scenes of the music home (/music/musiclist/recommend): only the items (DataBean) are read.
 */
public class MgRadioBeans {

    public static class DataBean {
        /** The scene's name, also the type of its song lists. */
        private String type;
        private String pictureUrl;

        public String getType() {
            return type;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
