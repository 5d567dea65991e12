/*
 * Holds a query text and an optional property map under a random UUID dialog id made for each
 * instance; both setters return this, and property stays null until setProperty is called.
 */
package com.selritec.azero.business.entity;

import java.util.Map;
import java.util.UUID;

public final class SemanticQuery {

    private String dialogId;

    private String query;

    private Map<String, String> property;

    public SemanticQuery() {
        dialogId = UUID.randomUUID().toString();
    }

    public SemanticQuery setQueryText(String queryText) {
        this.query = queryText;
        return this;
    }

    public SemanticQuery setProperty(Map<String, String> property) {
        this.property = property;
        return this;
    }

}
