/*
 * Table row for one past search, mapped by xUtils DB annotations: an id key, search text that must
 * be non-null and unique so the same text is stored once, and a creation time as a long.
 */
package com.ixmevik.clip.bean.local;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

import java.io.Serializable;

@Table
public class SearchHistoryBean implements Serializable {
    @Id
    public int _id;

    @NotNull
    @Unique
    @Column
    public String searchText;

    @Column
    public long createDate;
}
