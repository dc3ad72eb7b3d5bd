package com.alnelin.common.utils;

import java.util.List;

/**
 * The data held by a list adapter.
 *
 * @param <T> item type
 */
public interface DataSource<T> {

    void setData(List<T> elements);

    void addDataToFirst(List<T> elements);

    void addDataToLast(List<T> elements);

    void addDataToLast(T t);

    boolean delete(T t);

    void clear();

    int getCount();

    T getItem(int position);
}
