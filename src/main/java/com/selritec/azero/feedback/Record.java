package com.selritec.azero.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of stored records (messages, alarms or favorites), shaped like an ordinary letter's
 * contents: id, content and timestamp each.
 */
public class Record {

    @SerializedName("contents")
    private List<OrdinaryLetter.Content> contents;

    public List<OrdinaryLetter.Content> getContents() {
        return contents;
    }
}
