package com.lorrabex.scan.mvp.model.entity;

/**
 * <pre>
 *     desc   : 成员颜色实体
 * </pre>
 */
public class MemberColor {
    /**
     * color is a packed int colour value.
     */
    public String name;
    public int color;
}
