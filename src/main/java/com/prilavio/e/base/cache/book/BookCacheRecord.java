/*
 * Stores a row pairing a uid, a book id and the version of that book cached under them, with the
 * ids kept as strings.
 */
package com.prilavio.e.base.cache.book;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A record that a user has cached a version of a book.
 */
@Table("book_cache_record")
public class BookCacheRecord {
    /**
     * Assigned by the database on insert, so it stays 0 on a record that has not been saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    @Column("uid")
    private String uid;
    @Column("book_id")
    private String bookId;
    @Column("book_version")
    private String bookVersion;

    /**
     * Leaves every field null; the public constructor is the one that fills them.
     */
    BookCacheRecord() {
    }

    public BookCacheRecord(String uid, String bookId, String bookVersion) {
        this.uid = uid;
        this.bookId = bookId;
        this.bookVersion = bookVersion;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookVersion() {
        return bookVersion;
    }
}
