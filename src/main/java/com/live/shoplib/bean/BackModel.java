/*
 * A read-only response model for an anchor's replays, nested as d.videos.items. Each item holds
 * image_url, onlines, start_time, playback_url and share as raw strings.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /live/playback/anchor: an anchor's replays.
 */
public class BackModel extends BaseResponseModel {
    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public static class DEntity {
        /**
         * Each level is left null when the response omits it, so code walking d.videos.items must
         * check every step.
         */
        private VideosEntity videos;

        public VideosEntity getVideos() {
            return videos;
        }

        public static class VideosEntity {
            private List<ItemsEntity> items;

            public List<ItemsEntity> getItems() {
                return items;
            }

            public static class ItemsEntity {
                /**
                 * Every field stays a string, numbers and times included, so formatting is up to
                 * the screen.
                 */
                private String image_url, onlines, start_time, playback_url, share;

                public String getImage_url() {
                    return image_url;
                }

                public String getOnlines() {
                    return onlines;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getPlayback_url() {
                    return playback_url;
                }

                public String getShare() {
                    return share;
                }
            }
        }
    }
}
