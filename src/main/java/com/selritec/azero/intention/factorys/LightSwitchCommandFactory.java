/*
 * Builds a "light" Command that turns the light on or off. The query is the operation's Chinese
 * verb plus "灯", and the parameter holds ON or OFF.
 */
package com.selritec.azero.intention.factorys;

import android.support.annotation.NonNull;

/**
 * 灯光开关命令
 */
final public class LightSwitchCommandFactory implements CommandFactory {
    private Operation operation;

    public LightSwitchCommandFactory(@NonNull Operation operation) {
        this.operation = operation;
    }

    @Override
    public Command assembleCommand() {
        // The NonNull constructor argument is not checked, so a null operation yields a null
        // command.
        if (operation == null)
            return null;
        LightSwitchCommandParameter parameter = new LightSwitchCommandParameter();
        parameter.setOperation(operation.value);
        // ON gives "开灯" and OFF gives "关灯".
        String queryString = operation.describe + "灯";

        return new Command("light", queryString, parameter);
    }


    public enum Operation {
        ON("ON", "开"),
        OFF("OFF", "关"),;

        private String value;
        private String describe;

        Operation(String value, String describe) {
            this.value = value;
            this.describe = describe;
        }
    }
}
