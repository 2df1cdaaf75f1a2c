package com.dorraro.config;

/**
 * 选择结果回调对外接口
 */
public interface SelectionListener {

	/**
	 * @param isCanceled	是否撤销选择
	 * @param data			数据内容
	 */
	void onSelectionResult(boolean isCanceled, int data);

}
