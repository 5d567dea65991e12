/*
 * Collects a feedback text and a bounded list of picture byte arrays through chained setters.
 */
package com.selritec.azero.intention;

import java.util.ArrayList;
import java.util.List;

public class UserFeedback {
    private String content;
    private List<byte[]> pictures = new ArrayList<>();

    public UserFeedback setContent(String content) {
        this.content = content;
        return this;
    }

    public UserFeedback addPicture(byte[] picture) {
        // The size check runs before adding, so sizes 0 to 4 accept a picture and the list stops
        // at five. Null pictures are ignored.
        if (picture != null && pictures.size() <= 4) {
            pictures.add(picture);
        }
        return this;
    }

    public String getContent() {
        // Replaces a missing text with an empty string and stores it, so later reads never return
        // null.
        if (content == null) {
            content = "";
        }
        return content;
    }

    public List<byte[]> getPictures() {
        return pictures;
    }
}
