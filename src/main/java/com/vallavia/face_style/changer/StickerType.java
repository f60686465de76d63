/*
 * Sticker categories; GogglesFragment switches on each to choose its images.
 */
package com.vallavia.face_style.changer;

public enum StickerType {
    CROWN, HAIER, GOOGGLE, MUSTACHE, BEARD, CAP
}
