/*
 * Stand-in for the media base of the Umeng share SDK (com.umeng.socialize.media), which is not
 * available: what UMImage and UMWeb share.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String title;
    protected String description;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * True when there is nothing to show.
     */
    public abstract boolean isEmpty();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + title + ", " + description + "}";
    }
}
