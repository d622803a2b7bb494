package com.lorrabex.scan.base;

import java.io.Serializable;

/**
 * The factory user, kept serialized in the preferences under "FACTORY_USER"; it is only handed on
 * (SiteNewActivity to DrawPicView), no field of it is read.
 */
public class FactoryConstant implements Serializable {

    /**
     * Fixed at 1 so saved instances still deserialize if fields are added.
     */
    private static final long serialVersionUID = 1L;
}
