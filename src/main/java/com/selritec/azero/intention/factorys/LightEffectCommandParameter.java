package com.selritec.azero.intention.factorys;

/**
 * Payload for brightness, color and contrast commands. value stays null unless the operation is SET.
 */
public class LightEffectCommandParameter extends BaseParameter {
    private String operation;  //INCREASE, DECREASE, QUERY, MAX, SET, MIN, MID
    private Integer value;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
