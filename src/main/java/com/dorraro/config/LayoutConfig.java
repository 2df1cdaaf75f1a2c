/*
 * Holds fixed screen coordinates and sizes, each passed through ScaleUtils.scaleWidthPx or
 * scaleHeightPx, and hands them out through static getters. All values are computed once when the
 * class is initialized and are never recomputed. Column and position lookups are index based.
 */
package com.dorraro.config;

import com.lanveria.common.utils.ScaleUtils;

public class LayoutConfig {
	
	/**
	 * Five column slots, indices 0 to 4, each read at the same index in columnX and columnY.
	 */
	private static int[] columnX= {
							ScaleUtils.scaleWidthPx(240),
							ScaleUtils.scaleWidthPx(304),
							ScaleUtils.scaleWidthPx(368),
							ScaleUtils.scaleWidthPx(432),
							ScaleUtils.scaleWidthPx(496),
							};
	private static int[] columnY={
							ScaleUtils.scaleHeightPx(171),
							ScaleUtils.scaleHeightPx(171),
							ScaleUtils.scaleHeightPx(171),
							ScaleUtils.scaleHeightPx(171),
							ScaleUtils.scaleHeightPx(171),};

	/**
	 * Eight positions, indices 0 to 7. positionX and positionY at one index form one point;
	 * position 0 is scaleWidthPx(351), scaleHeightPx(135).
	 */
	private static int[] positionX= {
							ScaleUtils.scaleWidthPx(351),
							ScaleUtils.scaleWidthPx(474),
							ScaleUtils.scaleWidthPx(565),
							ScaleUtils.scaleWidthPx(474),
							ScaleUtils.scaleWidthPx(351),
							ScaleUtils.scaleWidthPx(227),
							ScaleUtils.scaleWidthPx(129),
							ScaleUtils.scaleWidthPx(227)
							};
	private static int[] positionY= {
									ScaleUtils.scaleHeightPx(135),
									ScaleUtils.scaleHeightPx(135),
									ScaleUtils.scaleHeightPx(195),
									ScaleUtils.scaleHeightPx(253),
									ScaleUtils.scaleHeightPx(253),
									ScaleUtils.scaleHeightPx(253),
									ScaleUtils.scaleHeightPx(196),
									ScaleUtils.scaleHeightPx(135)
			};

	
	private static int bannerX=ScaleUtils.scaleWidthPx(372);
	private static int bannerY=ScaleUtils.scaleHeightPx(280);
	private static int buttonX=ScaleUtils.scaleWidthPx(422);
	private static int marginLeft=ScaleUtils.scaleWidthPx(10);
	private static int marginTop=ScaleUtils.scaleHeightPx(3);
	
	private static int paddingLeft=ScaleUtils.scaleWidthPx(10);
	private static int paddingTop=ScaleUtils.scaleHeightPx(20);
	private static int itemWidth=ScaleUtils.scaleWidthPx(90);
	
	/**************Getters**************/
	public static int getColumnX(int column){
		// There is no range check here: a column outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException.
		return columnX[column];
	}
	public static int getColumnY(int column){
		return columnY[column];
	}
	
	public static int getPositionX(int position){
		// Out-of-range input returns -1 instead of throwing; for example, getPositionX(8) gives
		// -1, which callers must not take as a coordinate.
		if(position>=0&&position<positionX.length){
			return positionX[position];
		}
		return -1;
	}
	public static int getPositionY(int position){
		if(position>=0&&position<positionY.length){
			return positionY[position];
		}
		return -1;
	}
	
	public static int getBannerX(){
		return bannerX;
	}
	public static int getBannerY(){
		return bannerY;
	}
	public static int getButtonX(){
		return buttonX;
	}
	
	public static int getMarginLeft(){
		return marginLeft;
	}
	public static int getMarginTop(){
		return marginTop;
	}
	
	public static int getPaddingLeft(){
		return paddingLeft;
	}
	public static int getPaddingTop(){
		return paddingTop;
	}
	public static int getItemWidth(){
		return itemWidth;
	}

	
}
