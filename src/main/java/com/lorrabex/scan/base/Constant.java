package com.lorrabex.scan.base;

import java.io.Serializable;

/**
 * The logged-in user of the old Scan app, kept serialized in the preferences under "USER"
 * (SpfManager.serialize / deSerialization).
 */
public class Constant implements Serializable {

    /**
     * Fixed at 1 so users saved earlier still deserialize after added fields. A new field then
     * reads as its type default: pageSize 0, not 16.
     */
    private static final long serialVersionUID = 1L;

    public long userId;
    public String userName;
    public long companyId;
    public String companyName;
    public String telephone;
    public String password;
    //项目列表每页条数
    public int pageSize = 16;
}
