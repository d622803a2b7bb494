/*
 * Generic page of results: the item list plus the total, page number, page size, page count and
 * last-page flag.
 */
package com.lorrabex.scan.mvp.model.entity;

import java.util.List;

public class Pagelist<T> {
    public long total;
    public long size;
    public int pageNum;
    public int pageSize;
    public int pages;
    public boolean isLastPage;
    public List<T> list;
}
