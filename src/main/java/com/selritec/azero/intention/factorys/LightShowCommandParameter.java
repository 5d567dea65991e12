/*
 * Plain holder for light-show command fields. LightShowCommandFactory fills operation,
 * lightshow_type and light_mode, and leaves light_color, special_mode, light_sound and value null
 * unless a caller sets them.
 */
package com.selritec.azero.intention.factorys;

/**
 * Extending BaseParameter lets an instance be stored in Command's Data.
 */
public class LightShowCommandParameter extends BaseParameter{
    private String operation;  //TURN_ON, TURN_OFF, SET, CHANGE, PREVIOUS, NEXT
    private String lightshow_type;  //例如LIGHT_MODE
    private String light_color;  //颜色
    private String special_mode;
    /**
     * Receives the LightType's Chinese name, such as 小夜灯, not the enum constant name.
     */
    private String light_mode;  //灯光模式
    private String light_sound;
    /**
     * Boxed Integer, so an unset value is null rather than 0.
     */
    private Integer value;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getLightshow_type() {
        return lightshow_type;
    }

    public void setLightshow_type(String lightshow_type) {
        this.lightshow_type = lightshow_type;
    }

    public String getLight_color() {
        return light_color;
    }

    public void setLight_color(String light_color) {
        this.light_color = light_color;
    }

    public String getSpecial_mode() {
        return special_mode;
    }

    public void setSpecial_mode(String special_mode) {
        this.special_mode = special_mode;
    }

    public String getLight_mode() {
        return light_mode;
    }

    public void setLight_mode(String light_mode) {
        this.light_mode = light_mode;
    }

    public String getLight_sound() {
        return light_sound;
    }

    public void setLight_sound(String light_sound) {
        this.light_sound = light_sound;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
