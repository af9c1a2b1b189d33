// Stand-in for the maker's picker SDK photo entry (com.youyi.yychosesdk), not published.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
