/*
 * Gathers a tag's id, item id and value through chained setters and makes a Tag with build(). The
 * copy constructor starts from an existing Tag, so a caller can change a single field, such as the
 * item id, and build a new tag.
 */
package com.brinetia.wantneed.core.models;

public class TagBuilder {

    private Long id;

    private Long itemId;

    private String value;

    public TagBuilder() {
    }

    public TagBuilder(Tag copiedTag) {
        if (copiedTag == null) {
            throw new NullPointerException("Copied object cannot be null");
        }
        this.id = copiedTag.getId();
        this.itemId = copiedTag.getItemId();
        this.value = copiedTag.getValue();
    }

    public TagBuilder id(Long id) {
        this.id = id;
        return this;
    }

    public TagBuilder itemId(Long itemId) {
        this.itemId = itemId;
        return this;
    }

    public TagBuilder value(String tagValue) {
        this.value = tagValue;
        return this;
    }

    public Tag build() {
        return new Tag(id, itemId, value);
    }
}
