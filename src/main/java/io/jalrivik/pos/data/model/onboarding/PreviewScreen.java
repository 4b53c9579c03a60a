/*
 * Serializable holder for a single link string, readable through a getter and printed by toString.
 */
package io.jalrivik.pos.data.model.onboarding;

import java.io.Serializable;

public class PreviewScreen implements Serializable {
    private String link;

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "PreviewScreen{link='" + link + '\'' + '}';
    }
}
