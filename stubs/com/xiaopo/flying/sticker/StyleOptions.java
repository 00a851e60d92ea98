// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: gradient directions and background shapes.
package com.xiaopo.flying.sticker;

/**
 * Gradient directions and background shapes.
 */
public class StyleOptions {

    /**
     * Direction of a linear gradient.
     */
    public enum GradientDirection {
        RIGHT, DOWN, RIGHT_DOWN, LEFT_DOWN;

        /**
         * The name that valueOf reads back.
         */
        public String getValue() {
            return name();
        }
    }

    /**
     * Shape of the canvas background; TRANSPARENT draws no background.
     */
    public enum BackgroundShape {
        TRANSPARENT, SQUARE, ROUND_RECT, TRIANGLE, CIRCLE, HEXAGON, STAR, STAR_2, VERY_STAR, MULTI_STAR,
        ROUND_STAR, HEART, PENTAGON, GEAR, SEXY_CIRCLE, FLOWER_1, FLOWER_2, FLOWER_3, STAMP;

        /**
         * The name that valueOf reads back.
         */
        public String getValue() {
            return name();
        }

        /**
         * Index of the shape with this name.
         */
        public static int indexOf(String name) {
            return valueOf(name).ordinal();
        }
    }
}
