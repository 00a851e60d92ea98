// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: background options of StickerView.
package com.xiaopo.flying.sticker;

/**
 * Options of the canvas background.
 */
public class BackgroundOptions {

    /**
     * What fills the background shape.
     */
    public enum BackgroundStyle {
        COLOR, GRADIENT, BACKGROUND, IMAGE, TEXTURE;

        /**
         * The name that valueOf reads back.
         */
        public String getValue() {
            return name();
        }
    }
}
