/*
 * File-kind codes held as the strings "1" to "6", so compare them with equals, not as numbers.
 */
package com.lorrabex.scan.mvp.model.entity;

/**
 * <pre>
 *     desc   : 空间文件类型
 * </pre>
 */
public interface SpaceFileType {

    String IMAGE = "1";
    String WORD = "2";
    String EXCEL = "3";
    String VIDEO = "4";
    String PPT = "5";
    String PDF = "6";
}
