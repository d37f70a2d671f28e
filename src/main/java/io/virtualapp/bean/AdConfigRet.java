/*
 * Plain beans that Gson fills from the server's ad config JSON: DataBean.result holds one AdBean
 * per placement, keyed by field name, and each AdBean carries ids for reports, a time window,
 * image and jump urls, and a parent package.
 */
package io.virtualapp.bean;

/**
 * 广告配置, as the server sends it
 */
public class AdConfigRet {

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            /**
             * A key missing from the JSON leaves its field null; the displays then refuse that
             * placement, as the tests show.
             */
            private AdBean splash;
            private AdBean interstitial;
            private AdBean lockscreen;
            private AdBean noticebar;
            private AdBean updatepop;

            public AdBean getSplash() {
                return splash;
            }

            public AdBean getInterstitial() {
                return interstitial;
            }

            public AdBean getLockscreen() {
                return lockscreen;
            }

            public AdBean getNoticebar() {
                return noticebar;
            }

            public AdBean getUpdatepop() {
                return updatepop;
            }

            public static class AdBean {
                /**
                 * id and advId are sent as the id and advId values of every self ad report.
                 */
                private int id;
                private int advId;
                /**
                 * Defaults to 0 when absent, which AdTimeChecker treats as no time limit; 1 means
                 * time holds HH:mm-HH:mm.
                 */
                private int timeType;
                private String time;
                private String imgUrl;
                private String jumpUrl;
                private ParentBean parent;

                public int getId() {
                    return id;
                }

                public int getAdvId() {
                    return advId;
                }

                public int getTimeType() {
                    return timeType;
                }

                public String getTime() {
                    return time;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public ParentBean getParent() {
                    return parent;
                }

                public static class ParentBean {
                    /**
                     * The tests show an ad is refused when this package is already installed.
                     */
                    private String packageName;

                    public String getPackageName() {
                        return packageName;
                    }
                }
            }
        }
    }
}
