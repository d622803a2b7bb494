package com.lorrabex.scan.retrofit.response;

/**
 * A parameter the server keeps for the join agreement (c/retainedParamList): the agreement quotes
 * its value under its name.
 */
public class RetainedParamBean {
    /**
     * name is the key the agreement looks up. value is inserted as text.
     */
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
