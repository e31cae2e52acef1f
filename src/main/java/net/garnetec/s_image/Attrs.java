package net.garnetec.s_image;

/**
 * The custom attributes that the views read by index. Their names are not given, so the arrays
 * list no attributes: sized to the indices read, they leave every view at its defaults.
 */
public final class Attrs {

    public static final class Styleable {
        /** duration (1), arcColor (3) */
        public static final int[] TakePhotoButton = new int[4];
        /** shadow, opened, offColor, offStrokeColor, onColor, onStrokeColor, aspectRatio, shadowColor */
        public static final int[] SwitchView = new int[8];
    }
}
