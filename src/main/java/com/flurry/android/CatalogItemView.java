package com.flurry.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A single visual item representing an ad in the ad browser
 */
final class CatalogItemView extends RelativeLayout 
{

    /**
     * Store the background image is loaded from
     */
    private AssetStore assets;
	
	/**
	 * Associated card
	 */
    private CatalogCard card;

    /**
     * Display mode of the view
     */
    private int mode;

    /**
     * Default Ctor 
     * 
     * @param context
     *          application context
     * @param assets
     *          store for image assets
     * @param card
     *          associated card
     * @param config
     *          config for all CatalogItemViews
     * @param mode
     *          mode to display ad
     * @param isShowingContent
     *          whether title and subtitle are shown instead of label and title
     */
    public CatalogItemView(Context context, AssetStore assets, CatalogCard card, CatalogConfig config, int mode, boolean isShowingContent)
	{
		super(context);

        // store members
        this.assets = assets;
		this.card = card;
        CatalogAd catalogAd = card.ad;
        this.mode = mode;

        // config the view based upon the current mode; other modes get no content
        switch (this.mode) {
        	// Mode 1 lays out once below the switch. Any mode other than 1 or 2 returns early with
        	// no content and is only made focusable.
        	case 1:
        		break;
        	case 2:
                if (isShowingContent) {
                    // showImageBorder is the inverse of isShowingContent: false means title and
                    // subtitle, true means label and title.
                    layoutContent(context, config, catalogAd, false);
                } else {
                    layoutContent(context, config, catalogAd, true);
                }
        		this.setFocusable(true);
        		return;
        	default:
        		this.setFocusable(true);
        		return;
        }

        if (isShowingContent) {
            layoutContent(context, config, catalogAd, false);
        } else {
            layoutContent(context, config, catalogAd, true);
        }

        this.setFocusable(true);
	}

    /**
     * Lays out the content of view 
     * 
     * @param context
     *          app context
     * @param config
     *          catalog config for views
     * @param catalogAd
     *          ad shown by this view
     * @param showImageBorder
     *          show the label and title instead of the title and subtitle
     */
    private void layoutContent(Context context, CatalogConfig config, CatalogAd catalogAd, boolean showImageBorder)
    {
        // format self
        this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // get card properties from the config
        CardStyle style = config.cardStyle;

        /* create/format image view */
        ImageView imageView = new ImageView(context);
        imageView.setId(1);

        ImageData imageData = catalogAd.image;
        if (imageData != null) {
            byte[] blob = imageData.data;
            // decodeByteArray returns null for data it cannot decode. The image view is then added
            // without a bitmap.
            Bitmap image = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            if(image == null)
            {
                AgentLog.debug("FlurryAgent", "Ad with bad image: " + catalogAd.title + ", data: " + blob);
            }

            if(image != null)
            {
                // apply rounded-corner mask
                Bitmap output = Bitmap.createBitmap(image.getWidth(), image
                        .getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                final int color = 0xff000000;
                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, image.getWidth(), image
                        .getHeight());
                final RectF rounded = new RectF(rect);
                // The corner radius is 8, converted with DisplayUtil.toPixels.
                final float radius = DisplayUtil.toPixels(context, 8);

                paint.setAntiAlias(true);
                // The opaque rounded rectangle must be drawn before the SRC_IN mode is set. SRC_IN
                // then keeps image pixels only where this mask is opaque, which leaves the corners
                // transparent.
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(color);
                canvas.drawRoundRect(rounded, radius, radius, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(image, rect, rect, paint);

                // blur only on SDK versions above 4
                if(Integer.parseInt(Build.VERSION.SDK) > 4)
                {
                    // apply blurred shadow 
                    BlurMaskFilter filter = new BlurMaskFilter(3, BlurMaskFilter.Blur.OUTER);
                    Paint shadow = new Paint();
                    shadow.setMaskFilter(filter);
                    int[] offset = new int[2];
                    // extractAlpha returns the blurred alpha, which is larger than the source, and
                    // fills offset with its position relative to the source. For example, an
                    // offset of (-3, -3) means the source is drawn at (3, 3) so it sits centred
                    // over its shadow.
                    Bitmap alpha = output.extractAlpha(shadow, offset);
                    float shadowDelta = 0f;
                    // The copy is a mutable ARGB bitmap, so a Canvas can draw the colour image
                    // onto it.
                    Bitmap blurs = alpha.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas c = new Canvas(blurs);
                    c.drawBitmap(output, -1*offset[0] + shadowDelta, -1*offset[1] + shadowDelta, null);
                    image = blurs;
                }
                else
                {
                    image = output;
                }

                imageView.setImageBitmap(image);
                
                DisplayUtil.setViewSize(context, imageView, DisplayUtil
                        .toPixels(context, style.imageWidth), DisplayUtil
                        .toPixels(context, style.imageHeight));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

        }

        /* create/format background */
        ImageData backgroundData = assets.getAsset(style.backgroundId);
        if(backgroundData != null) {
            byte[] backgroundBlob = backgroundData.data;
            Bitmap backgroundImage = BitmapFactory.decodeByteArray(backgroundBlob, 0, backgroundBlob.length);
            Drawable drawable;
            // getNinePatchChunk is null for a plain bitmap, and isNinePatchChunk(null) is false,
            // so such a bitmap falls back to a BitmapDrawable.
            if(backgroundImage == null)
            {
                drawable = null;
            }
            else if(NinePatch.isNinePatchChunk(backgroundImage.getNinePatchChunk()))
            {
                // Uses zero padding for the nine-patch.
                drawable = new NinePatchDrawable(backgroundImage, backgroundImage.getNinePatchChunk(), new Rect(0, 0, 0, 0), null);
            } else 
            {
                drawable = new BitmapDrawable(backgroundImage);
            }
            this.setBackgroundDrawable(drawable);
        }

        /* create/format labels */
        TextView labelField = new TextView(context);
        // These ids are what the RelativeLayout rules below refer to. The image view uses 1.
        labelField.setId(5);
        labelField.setPadding(0, 0, 0, 0);

        TextView subtitleField = new TextView(context);
        subtitleField.setId(3);
        subtitleField.setPadding(0, 0, 0, 0);

        if(showImageBorder) 
        {
            // text field label
            labelField.setTextColor(style.labelColor);
            labelField.setTextSize(style.labelSize);
            // The label text is shown with a leading bullet.
            labelField.setText(new String("\u2022 " + style.labelText));
            labelField.setTypeface(
                    Typeface.create(style.labelFont, Typeface.NORMAL));

            // text field title
            subtitleField.setTextColor(style.titleColor);
            subtitleField.setTextSize(style.titleSize);
            subtitleField.setTypeface(
                    Typeface.create(style.titleFont, Typeface.NORMAL));
            subtitleField.setText(catalogAd.title);
        }
        else
        {
            // create title
            labelField.setId(3);
            labelField.setText(catalogAd.title);
            labelField.setTextColor(style.titleColor);
            labelField.setTextSize(style.titleSize);            
            labelField.setTypeface(
                    Typeface.create(style.titleFont, Typeface.NORMAL));

            // create subtitle
            subtitleField.setId(4);
            subtitleField.setText(catalogAd.subtitle);
            subtitleField.setTextColor(style.subtitleColor);
            subtitleField.setTextSize(style.subtitleSize);
            subtitleField.setTypeface(
                    Typeface.create(style.subtitleFont, Typeface.NORMAL));
        }
        
        /*
         * Layout everything
         */
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // background poster
        ImageView background = new ImageView(context);
        LayoutParams labelParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The background image view is added first so it is drawn beneath the other children. No
        // image is ever set on it.
        this.addView(background, labelParams);
        
        // image
        int tmpTitleWidth = style.totalWidth - (style.paddingLeft << 1) - style.imageWidth;
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageParams.setMargins(style.paddingLeft, style.paddingTop, tmpTitleWidth, 0); // left, top, right, bottom
        this.addView(imageView, imageParams);

        // first text field, next to the image
        LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Aligns the label with the top of the image and places it to its right. This relies on
        // the image view's id already being set.
        lParams.addRule(RelativeLayout.ALIGN_TOP, imageView.getId());
        lParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        lParams.setMargins(0, 0, 0, 0);
        this.addView(labelField, lParams);

        // second text field, below the first one
        LayoutParams sParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        // The label's id is read here, so it must already hold its final value, 3 or 5.
        sParams.addRule(RelativeLayout.BELOW, labelField.getId());
        // The negative top margin pulls the subtitle 2 pixels up toward the label.
        sParams.setMargins(0, -2, 0, 0);
        this.addView(subtitleField, sParams);
    }
	
	/**
	 * Sets the card represented by this item
	 * 
	 * @param card
	 *	associated catalog card
	 */
	final void setCard(CatalogCard card)
	{
		this.card = card;
	}

	/**
	 * Gets the card represented by this item
	 * 
	 * @return card
	 *	associated catalog card
	 */	
	final CatalogCard getCard()
	{
		return card;
	}
}
