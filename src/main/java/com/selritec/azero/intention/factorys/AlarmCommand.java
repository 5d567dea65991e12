/*
 * Result built by AlarmCommandFactory. It is a response envelope with a fixed code 0 and message
 * "ok", the query and domain strings it was given, and a nested Data that carries the parameter
 * object next to empty answer and TTS URL fields.
 */
package com.selritec.azero.intention.factorys;

import android.support.annotation.NonNull;

final public class AlarmCommand {
    private final int code = 0;
    private final String message = "ok";
    private String query;
    private String domain;
    private Data data;

    /**
     * A null query leaves the field null, and the parameter is stored as given, so a null
     * parameter yields a Data whose parameters is null.
     */
    public AlarmCommand(@NonNull String domain, String query, BaseParameter baseParameter) {
        if (query != null) {
            this.query = query;
        }

        this.domain = domain;

        data = new Data();
        data.parameters = baseParameter;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getQuery() {
        return query;
    }

    public String getDomain() {
        return domain;
    }

    public Data getData() {
        return data;
    }

    static public class Data {
        private final String answer = "";
        private final String tts_url = "";
        private BaseParameter parameters;

        private Data() {
        }

        public String getAnswer() {
            return answer;
        }

        public String getTts_url() {
            return tts_url;
        }

        public BaseParameter getParameters() {
            return parameters;
        }
    }
}
