/*
 * Builds a "lightshow" Command that switches, sets or steps between light modes. The constructor
 * fixes the operation, and lightType selects the mode. assembleCommand requires a light type for
 * every operation except PREVIOUS and NEXT, and returns null if one is missing. The query is the
 * operation's verb phrase, followed by the light type name when one is required, and the parameter
 * always marks lightshow_type as LIGHT_MODE.
 */
package com.selritec.azero.intention.factorys;

import android.support.annotation.NonNull;

final public class LightShowCommandFactory implements CommandFactory {
    private Operation operation;
    private LightType lightType;

    public LightShowCommandFactory(@NonNull Operation operation) {
        this.operation = operation;
    }

    /**
     * May be called any number of times before assembly; the last type set is the one used.
     */
    public LightShowCommandFactory lightType(@NonNull LightType lightType) {
        this.lightType = lightType;
        return this;
    }

    @Override
    public Command assembleCommand() {
        if (operation == null) {
            return null;
        }

        // PREVIOUS and NEXT need no light type
        if (operation != Operation.NEXT && operation != Operation.PREVIOUS && lightType == null) {
            return null;
        }

        // TURN_ON with NIGHT_LIGHT gives "打开小夜灯", while NEXT gives "下一灯光模式" even if a type was
        // set.
        String queryString = operation.describe;
        switch (operation) {
            case PREVIOUS:  //下面两者中任意一个
            case NEXT:
                break;
            default:
                queryString += lightType.value;
                break;
        }

        LightShowCommandParameter lightShowCommandParameter = new LightShowCommandParameter();
        lightShowCommandParameter.setOperation(operation.value);
        lightShowCommandParameter.setLightshow_type("LIGHT_MODE");
        // A type set for PREVIOUS or NEXT is still sent as light_mode, although it is left out of
        // the query.
        if (lightType != null) {
            lightShowCommandParameter.setLight_mode(lightType.value);
        }

        return new Command("lightshow", queryString, lightShowCommandParameter);
    }

    public enum LightType {
        NIGHT_LIGHT("小夜灯"),
        DAY_LIGHT("日光灯"),
        READING_LIGHT("阅读灯"),
        CANDLE_LIGHT("蜡烛灯"),
        ROMANTIC_LIGHT("浪漫灯"),
        RAINBOW_LIGHT("彩虹灯"),;

        private String value;

        LightType(String value) {
            this.value = value;
        }
    }

    public enum Operation {
        TURN_ON("TURN_ON", "打开"),   //操作
        TURN_OFF("TURN_OFF", "关闭"),
        SET("SET", "设置为"),
        CHANGE("CHANGE", "切换为"),
        PREVIOUS("PREVIOUS", "上一灯光模式"),
        NEXT("NEXT", "下一灯光模式"),
        ;
        private String value;
        private String describe;

        Operation(String value, String describe) {
            this.value = value;
            this.describe = describe;
        }
    }
}
