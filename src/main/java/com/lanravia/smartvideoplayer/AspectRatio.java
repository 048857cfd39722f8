package com.lanravia.smartvideoplayer;

/**
 * This maintains the information related to the aspect ratios of the video
 */
public enum AspectRatio {
    /**
     * Indicates the aspect ratio has not been set, and no layout changes
     * are required to force a specified aspect ratio
     */
    UNSPECIFIED(0, 0),

    /**
     * Indicates a 16:9 aspect ratio is requested
     */
    W16_H9(16, 9);

    /**
     * Both parts are 0 for UNSPECIFIED, so dividing one by the other gives NaN. Check for that
     * before computing a ratio.
     */
    private final float widthRatio;
    private final float heightRatio;

    /**
     * The parts are stored as floats so the ratio divides without integer truncation: 9 / 16 gives
     * 0.5625.
     */
    AspectRatio(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    /**
     * Returns the width part of the aspect ratio
     *
     * @return float
     */
    public float getWidthRatio() {
        return widthRatio;
    }

    /**
     * Returns the height part of the aspect ratio
     *
     * @return float
     */
    public float getHeightRatio() {
        return heightRatio;
    }
}
