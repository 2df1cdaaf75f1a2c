// Stand-in for the Flurry analytics SDK's catalog card style.
package com.flurry.android;

final class CardStyle {
    int backgroundId;
    int imageWidth = 48, imageHeight = 48, totalWidth = 320, paddingLeft = 4, paddingTop = 4;
    int labelColor = 0xffffffff, titleColor = 0xffffffff, subtitleColor = 0xffcccccc;
    int labelSize = 12, titleSize = 14, subtitleSize = 12;
    String labelText = "";
    String labelFont = "sans-serif", titleFont = "sans-serif", subtitleFont = "sans-serif";
}
