/*
 * Plain holder for an order-creation reply: order and trace ids, amounts, product, device and
 * service types, signing fields, customer, user and timestamps, filled by field name.
 */
package com.galrator.tv.yst.api.pay;

import android.support.annotation.Keep;

@Keep
public class CreateOrderResult {

    public String  createIp;
    public int deviceType;
    public String  feeType;
    public String  notifyUrl;
    public long  orderCreateTime;
    public String   orderId;
    public int originalAmount;
    public int payAmount;
    public int  productId;
    public String  signType;
    public String  version;
    public int  serviceType;
    public String  showTitle;
    public String  sign;
    public long timestamp;
    public String traceId;
    public int customerId;
    public long uid;
}
