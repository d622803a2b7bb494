package com.lorrabex.scan.event;

//未分配订单
public class UnassignedOrdersUpdateEvent {
}
