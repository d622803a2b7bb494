/*
 * Holds an order's detail: an id, situation and status text, a canEdit flag, works and demand
 * summaries, and a list of costs, each behind a plain getter and setter with no checks.
 */
package com.lorrabex.scan.retrofit.response;

import java.util.List;

public class OrderDetailAssignedBean {

    private long id;
    private String demandSituation;
    private String currentStatus;
    /**
     * canEdit is a primitive boolean, so it reads false until it is set.
     */
    private boolean canEdit;
    private WorksSummary worksSummary;
    private DemandSummary demandSummary;
    /**
     * costList is stored by reference. getCostList returns the same List, so adding to it changes
     * this bean, and it is null if it was never set.
     */
    private List<Cost> costList;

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

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public WorksSummary getWorksSummary() {
        return worksSummary;
    }

    public void setWorksSummary(WorksSummary worksSummary) {
        this.worksSummary = worksSummary;
    }

    public DemandSummary getDemandSummary() {
        return demandSummary;
    }

    public void setDemandSummary(DemandSummary demandSummary) {
        this.demandSummary = demandSummary;
    }

    public List<Cost> getCostList() {
        return costList;
    }

    public void setCostList(List<Cost> costList) {
        this.costList = costList;
    }
}
