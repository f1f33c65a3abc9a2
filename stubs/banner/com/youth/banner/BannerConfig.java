// Stand-in for youth Banner 1.x's BannerConfig (not served): the indicator style and gravity codes
// that Banner.setBannerStyle / setIndicatorGravity take.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
