package com.lorrabex.scan.event;

//已分配订单
public class AssignedOrdersUpdateEvent {
}
