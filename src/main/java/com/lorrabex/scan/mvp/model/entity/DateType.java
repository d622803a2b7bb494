package com.lorrabex.scan.mvp.model.entity;

/**
 * <pre>
 *   desc: 日期类型
 * </pre>
 */
public interface DateType {
    /**
     * Values 0 to 3 select a date range, and callers compare against them directly.
     */
    int TODAY = 0;
    int YESTERDAY = 1;
    int CURRENT_MONTH = 2;
    int LAST_MONTH = 3;
}
