/*
 * Groups radios under a named column: the outer bean holds a column id, a name and a list of
 * RadiosBean, each with an id, name, picture string and song-id list. Both classes are
 * Serializable, so a column and its radios are serialized together. The argument constructors
 * leave the ids unset, so columnId and radioId stay null until their setters are called.
 */
package com.peldelia.saiis.bean;

import java.io.Serializable;
import java.util.List;

public class MgRadioBean implements Serializable {

    private String columnId;
    private String columnName;
    private List<RadiosBean> radios;

    @Override
    public String toString() {
        // Prints the radios list as well, which calls each RadiosBean's toString and so shows only
        // each radio's name and picture.
        return "MgRadioBean{" +
                "columnId='" + columnId + '\'' +
                ", columnName='" + columnName + '\'' +
                ", radios=" + radios +
                '}';
    }

    public MgRadioBean() {

    }

    /**
     * columnId is not set here and stays null.
     */
    public MgRadioBean(String columnName,List<RadiosBean> radios) {
        this.columnName = columnName;
        this.radios = radios;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<RadiosBean> getRadios() {
        return radios;
    }

    public void setRadios(List<RadiosBean> radios) {
        this.radios = radios;
    }

    /**
     * Being a static nested class, each radio holds no reference to an outer column and can be
     * made and serialized on its own.
     */
    public static class RadiosBean implements Serializable {

        private String radioId;
        private String radioName;
        private String radioPic;
        /**
         * With the wildcard type, elements can be read only as Object and nothing but null can be
         * added through it; serializing needs every element to be serializable.
         */
        private List<?> songIds;

        public RadiosBean() {

        }

        public RadiosBean(String radioName,String radioPic,List<?>songIds) {
            this.radioName = radioName;
            this.radioPic = radioPic;
            this.songIds = songIds;
        }

        public String getRadioId() {
            return radioId;
        }

        public void setRadioId(String radioId) {
            this.radioId = radioId;
        }

        public String getRadioName() {
            return radioName;
        }

        public void setRadioName(String radioName) {
            this.radioName = radioName;
        }

        public String getRadioPic() {
            return radioPic;
        }

        public void setRadioPic(String radioPic) {
            this.radioPic = radioPic;
        }

        public List<?> getSongIds() {
            return songIds;
        }

        public void setSongIds(List<?> songIds) {
            this.songIds = songIds;
        }

        @Override
        public String toString() {
            // Leaves out radioId and songIds, so two radios that differ only in those fields print
            // the same.
            return "RadiosBean{" +
                    "radioName='" + radioName + '\'' +
                    ", radioPic='" + radioPic + '\'' +
                    '}';
        }
    }
}
