/*
 * Wraps the getCounsellingVideos answer in one CounsellingData that holds the heading and the
 * video list; every field is read-only through getters.
 */
package co.valmera.app.data.model.counselling;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of counselling videos with the screen's heading.
 */
public class CounsellingModel {
    /**
     * Null when the answer lacks the key, so check it before reading the heading.
     */
    private CounsellingData counsellingData;

    public CounsellingData getCounsellingData() {
        return counsellingData;
    }

    public static class CounsellingData {
        private String heading;
        /**
         * Starts empty, so a new instance gives no videos rather than null until the list is
         * replaced.
         */
        private List<Video> videosList = new ArrayList<>();

        public String getHeading() {
            return heading;
        }

        public List<Video> getVideosList() {
            return videosList;
        }
    }

    public static class Video {
        private String title;
        private String description;
        private String duration;
        private String thumbnailUrl;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDuration() {
            return duration;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
