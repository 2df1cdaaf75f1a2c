package com.lanveria.db;

public class OrderRecord {
    /** 产品数量 */
    public int quantity;
    /** 产品总价 */
    public int amount;
    /** 支付渠道 */
    public int channel;
    /** 订单ID */
    public String orderId;
    /** 产品名称 */
    public String productName;
    /** 订单状态 */
    public int status;
    /** 渠道备注 */
    public String note;
    /** 是否支付 */
    public int isPayment;
    /** 充值时间 */
    public String time;

}
