/*
 * Builds a Command that adjusts one light-effect property: brightness, colour degree, contrast
 * ratio or colour temperature. Domain supplies the command's domain string and the first half of a
 * Chinese query phrase. Operation supplies the operation code and the verb half, and for SET the
 * numeric value is appended. A SET factory starts with value 50, which setValue replaces.
 */
package com.selritec.azero.intention.factorys;

import android.support.annotation.NonNull;

final public class LightEffectCommandFactory implements CommandFactory {
    private Domain domain;
    private Operation operation;
    private Integer value;   //不是SET模式，则忽略Value

    /**
     * @param domain    作用对象
     * @param operation 操作类型
     */
    public LightEffectCommandFactory(@NonNull Domain domain, @NonNull Operation operation) {
        this.domain = domain;
        this.operation = operation;
        // Only SET gets a default, so every other operation keeps value null.
        if (operation != null)
            switch (operation) {
                case SET:
                    value = 50;   //默认值
                    break;
            }
    }

    /**
     * @param value SET模式下的设置值，默认50
     */
    public LightEffectCommandFactory setValue(int value) {
        // Stored for any operation, but read only when the operation is SET.
        this.value = value;
        return this;
    }

    @Override
    public Command assembleCommand() {
        // NonNull is not enforced here, so a null domain or operation yields a null command.
        if (domain == null || operation == null)
            return null;

        LightEffectCommandParameter lightEffectCommandParameter = new LightEffectCommandParameter();
        lightEffectCommandParameter.setOperation(operation.value);
        // For BRIGHTNESS with SET and value 80, the query becomes "亮度设置为80" and the parameter
        // value is 80.
        String queryString = domain.describe + operation.describe;

        if (operation == Operation.SET) {
            if (value != null) {
                queryString += value;
                lightEffectCommandParameter.setValue(value);
            }
        }

        return new Command(domain.value, queryString, lightEffectCommandParameter);
    }

    public enum Operation {
        INCREASE("INCREASE", "增加"),
        DECREASE("DECREASE", "减少"),
        QUERY("QUERY", "查询"),
        MAX("MAX", "最大"),
        SET("SET", "设置为"),
        MIN("MIN", "最小"),
        MID("MID", "中等"),
        ;
        private String value;
        private String describe;

        Operation(String value, String describe) {
            this.value = value;
            this.describe = describe;
        }
    }

    public enum Domain {
        BRIGHTNESS("brightness", "亮度"),
        COLOR_DEGREE("color_degree", "色彩度调节"),
        CONSTRACT_RATIO("constract_ratio", "对比度调节"),
        COLOR_TEMPERATURE("colortemp", "色温"),
        ;

        private String value;
        private String describe;

        Domain(String value, String describe) {
            this.value = value;
            this.describe = describe;
        }
    }
}
