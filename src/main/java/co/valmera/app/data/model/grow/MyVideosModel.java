package co.valmera.app.data.model.grow;

import java.util.List;

/**
 * One page of a tutor's videos.
 */
public class MyVideosModel {
    public VideoList list;
    /** Set by the app, not the server: this page replaces the videos shown. */
    public boolean toClear;

    public static class VideoList {
        public List<MyVideo> myVideosList;
    }

    public static class MyVideo {
        public String id;
        public String title;
        public String url;
        public String bundleId;
    }
}
