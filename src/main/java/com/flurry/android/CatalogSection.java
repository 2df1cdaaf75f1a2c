package com.flurry.android;

import java.util.List;

/**
 * Helper class representing catalog section
 */
final class CatalogSection
{

    /**
     * Section title
     */
    String title;
	
    /**
     * List of items in this section
     */
	List items;

}
