// Stand-in for the Flurry analytics SDK's ad record shown in the catalog.
package com.flurry.android;

final class CatalogAd {
    Long id;
    String title;
    String subtitle;
    ImageData image;
}
