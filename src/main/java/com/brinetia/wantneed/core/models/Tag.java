/*
 * Holds one tag value with its own id and the id of its item, all fixed at construction;
 * TagBuilder creates instances.
 */
package com.brinetia.wantneed.core.models;

public final class Tag {

    private final Long id;
    private final Long itemId;
    private final String value;

    public Tag(Long id, Long itemId, String value) {
        this.id = id;
        this.itemId = itemId;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getValue() {
        return value;
    }
}
