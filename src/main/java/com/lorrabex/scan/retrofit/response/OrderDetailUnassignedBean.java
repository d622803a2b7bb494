/*
 * Holds an order's detail with the same id, situation, status and demand summary fields as
 * OrderDetailAssignedBean, but with a canGrab flag in place of canEdit and no works summary or
 * cost list.
 */
package com.lorrabex.scan.retrofit.response;

public class OrderDetailUnassignedBean {

    private long id;
    private String demandSituation;
    private String currentStatus;
    /**
     * canGrab is a primitive boolean and reads false until setCanGrab is called.
     */
    private boolean canGrab;
    private DemandSummary demandSummary;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDemandSituation() {
        return demandSituation;
    }

    public void setDemandSituation(String demandSituation) {
        this.demandSituation = demandSituation;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public DemandSummary getDemandSummary() {
        return demandSummary;
    }

    public void setDemandSummary(DemandSummary demandSummary) {
        this.demandSummary = demandSummary;
    }

    public boolean isCanGrab() {
        return canGrab;
    }

    public void setCanGrab(boolean canGrab) {
        this.canGrab = canGrab;
    }
}
