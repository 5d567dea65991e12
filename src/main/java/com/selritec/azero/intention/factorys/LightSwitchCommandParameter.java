package com.selritec.azero.intention.factorys;

/**
 * Payload for light switch commands. The field name is the wire name.
 */
public class LightSwitchCommandParameter extends BaseParameter {
    private String operation;  //ON, OFF

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
