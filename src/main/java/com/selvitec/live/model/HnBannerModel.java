/*
 * Parses the carousel response into d, whose carousel list holds one entry per slide. Each slide
 * has a carousel_url string, an href string and a carousel_jump object that pairs a type string
 * with a data object holding a single id.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /shop/banner/index: the home carousel.
 */
public class HnBannerModel extends BaseResponseModel {

    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public void setD(DEntity d) {
        this.d = d;
    }

    public static class DEntity {
        /**
         * May be null or empty when no slides come back, so callers check both before indexing
         * into it.
         */
        private List<CarouselEntity> carousel;

        public List<CarouselEntity> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselEntity> carousel) {
            this.carousel = carousel;
        }

        public static class CarouselEntity {
            private String carousel_url;
            private String carousel_href;
            /**
             * Reaching the id takes getCarousel_jump().getData().getId(); any of the three levels
             * may be null, so each needs a check.
             */
            private CarouselJumpEntity carousel_jump;

            public String getCarousel_url() {
                return carousel_url;
            }

            public void setCarousel_url(String carousel_url) {
                this.carousel_url = carousel_url;
            }

            public String getCarousel_href() {
                return carousel_href;
            }

            public void setCarousel_href(String carousel_href) {
                this.carousel_href = carousel_href;
            }

            public CarouselJumpEntity getCarousel_jump() {
                return carousel_jump;
            }

            public void setCarousel_jump(CarouselJumpEntity carousel_jump) {
                this.carousel_jump = carousel_jump;
            }

            public static class CarouselJumpEntity {
                /**
                 * Kept as a raw string; the model defines no set of allowed values.
                 */
                private String type;
                private DataEntity data;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public DataEntity getData() {
                    return data;
                }

                public void setData(DataEntity data) {
                    this.data = data;
                }

                public static class DataEntity {
                    /**
                     * The id is a string even when it is numeric, so a caller that needs a number
                     * must parse it.
                     */
                    private String id;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }
                }
            }
        }
    }
}
