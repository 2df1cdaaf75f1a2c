package com.flurry.android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Vertical list of catalog item views shown below a header view
 */
final class CatalogListView extends LinearLayout
{

    /**
     *  List of catalog items for this recommendation view
     */
    private List items;

    /**
     *  Parent activity
     */
    private CatalogActivity activity;

	/**
	 * Header view
	 */
	private View header;

    /**
     *  Whether list is expanded or collapsed
     */
    private boolean expanded;

    /**
     * Default ctor
     * 
     * @param activity
     *          context's activity
     * @param context
     *          context
     */
	public CatalogListView(CatalogActivity activity, Context context)
    {
		super(context);

        // setup members
        items = new ArrayList();
        // Starts expanded, so the first build shows the items.
        expanded = true;
        this.activity = activity;
		
        // configure the view
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.TOP);

		header = new CatalogHeaderView(activity, context);
		header.setId(10002);
		header.setOnClickListener(activity);
		
		// initial build
		rebuild(fetchItems(context), expanded);
	}

    /**
     * Constructs the view based upon the catalog cards
     * 
     * @param catalogItems
     *          list of catalog items, or null to keep the current ones
     * @param showContent
     *          whether we show content items, or just the header
     */
    private void rebuild(List catalogItems, boolean showContent)
    {
		// configure this view
		removeAllViews();
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
		// The header is added again after removeAllViews, so it stays the first child whether the
		// list is expanded or collapsed.
		addView(header, lp);
		if(catalogItems != null) 
		{
            // A non-null list replaces the contents of the same list object, so a list returned
            // earlier by getItems sees the new items. A null list keeps the current items.
            items.clear();
            items.addAll(catalogItems);
		}
        if (showContent) {

            // add the items
            Iterator i = items.iterator();
            while (i.hasNext()) {
                // Every element must be a CatalogItemView, or this cast throws.
                CatalogItemView item = (CatalogItemView) i.next();
                addView(item, lp);

                // log views of each card here
                item.getCard().logEvent(new CatalogEvent((byte) 3, activity.getCurrentPage()));
            }
        }

		// refresh the drawable state
		refreshDrawableState();
	}

    /**
     * Creates the item views for the canvas hook cards
     * 
     * @return list of items to show
     */
    final List fetchItems(Context context)
    {
        // first, create the cardIds we are about to fetch
        List cardIds = new ArrayList();
        // Requests three fixed card ids, "Flurry_Canvas_Hook_1" through "Flurry_Canvas_Hook_3".
        for (int i = 1; i <= 3; i++) {
            cardIds.add("Flurry_Canvas_Hook_" + i);
        }
        // The ad space id is null when there is no current card or that card has no ad; the
        // chained checks keep either case from throwing.
        Long adSpaceId = (activity.currentCard == null ? null : activity.currentCard.ad == null ? null : activity.currentCard.ad.id);

        // create the item views for the cards
        List cards = activity.itemFactory.createItems(context, cardIds, adSpaceId,
                1, true);

        // reset the listeners
        Iterator i = cards.iterator();
        while (i.hasNext()) {
            CatalogItemView item = (CatalogItemView) i.next();
            // Clicks on each item go to the activity, which also handles header clicks.
            item.setOnClickListener(activity);
        }

        return cards;
    }

    /**
     * Returns a list of the items being shown
     * 
     * @return list of items
     */
    final List getItems()
    {
        return items;
    }

	/**
	 * Toggles the presence of the list items
	 */
	final void toggleExpanded()
	{
        expanded = !expanded;
		// Passing null keeps the current items and changes only whether they are shown.
		List list = null;		
		rebuild(list, expanded);
	}

	/**
	 * Sets the items shown for this page
     * 
     * @param items
     *          list of items
	 */
	final void setItems(List items)
	{
        rebuild(items, expanded);
	}

}
