package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for LiteOrm: builds the SELECT of one class's table. Values are kept apart and
 * bound as parameters.
 */
public class QueryBuilder<T> {
    private final Class<T> mClass;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mWhereArgs = new ArrayList<>();
    private final StringBuilder mOrderBy = new StringBuilder();
    private String mLimit;

    private QueryBuilder(Class<T> clazz) {
        mClass = clazz;
    }

    public static <T> QueryBuilder<T> create(Class<T> clazz) {
        return new QueryBuilder<>(clazz);
    }

    public Class<T> getQueryClass() {
        return mClass;
    }

    /**
     * Appends {@code column = value}; join two of them with {@link #whereAppendAnd()}.
     */
    public QueryBuilder<T> whereEquals(String column, String value) {
        mWhere.append('"').append(column).append("\"=?");
        mWhereArgs.add(value);
        return this;
    }

    public QueryBuilder<T> whereAppendAnd() {
        mWhere.append(" AND ");
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        if (mOrderBy.length() > 0) {
            mOrderBy.append(", ");
        }
        mOrderBy.append('"').append(column).append("\" DESC");
        return this;
    }

    /**
     * @param start  rows to skip
     * @param length rows to return at most
     */
    public QueryBuilder<T> limit(int start, int length) {
        mLimit = start + ", " + length;
        return this;
    }

    /**
     * The statement over the given table; its parameters are {@link #getWhereArgs()}.
     */
    public String createStatement(String table) {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table).append('"');
        if (mWhere.length() > 0) {
            sql.append(" WHERE ").append(mWhere);
        }
        if (mOrderBy.length() > 0) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (mLimit != null) {
            sql.append(" LIMIT ").append(mLimit);
        }
        return sql.toString();
    }

    public String[] getWhereArgs() {
        return mWhereArgs.toArray(new String[0]);
    }
}
