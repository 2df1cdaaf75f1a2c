// Stand-in for the Flurry analytics SDK's catalog configuration.
package com.flurry.android;

final class CatalogConfig {
    CardStyle cardStyle = new CardStyle();
}
