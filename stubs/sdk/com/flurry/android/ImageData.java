// Stand-in for the Flurry analytics SDK's ad image blob.
package com.flurry.android;

final class ImageData {
    byte[] data;
}
