package app.util;

/**
 * Colour filter modes for CommonUtilsKt.setColorFilter. The order of the constants is the order of
 * its switches: from API 29 each maps to the BlendMode of the same name, below it to the PorterDuff
 * mode of the same name (PLUS to PorterDuff ADD).
 */
public enum ColorBlendMode {
    CLEAR,
    SRC,
    DST,
    SRC_OVER,
    DST_OVER,
    SRC_IN,
    DST_IN,
    SRC_OUT,
    DST_OUT,
    SRC_ATOP,
    DST_ATOP,
    XOR,
    DARKEN,
    LIGHTEN,
    MULTIPLY,
    SCREEN,
    PLUS,
    OVERLAY
}
