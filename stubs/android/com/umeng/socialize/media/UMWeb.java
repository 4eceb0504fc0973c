// Stand-in for Umeng share (com.umeng.socialize): a shared web link; its title, description and
// thumbnail are accepted, only the link is kept.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public String getUrl() {
        return url;
    }
}
