package com.lorrabex.scan.retrofit.response;

/**
 * A shooting order in the order lists.
 */
public class ShootingOrderBean {

    /**
     * Gson ignores reply keys with no matching field, so only id is kept.
     */
    private long id;

    public long getId() {
        return id;
    }
}
