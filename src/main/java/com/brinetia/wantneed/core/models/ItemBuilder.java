/*
 * Collects item values through chained setters and turns them into an Item with build(). The copy
 * constructor seeds every field from an existing Item, so a caller can change only a few. Only id,
 * category, tags and image location have setters; the other fields come from the copied item or
 * stay null.
 */
package com.brinetia.wantneed.core.models;

import java.util.List;

public final class ItemBuilder {

    private Long id;

    private String name;

    private Category category;

    private Integer wantLevel;

    private Integer needLevel;

    private List<String> tags;

    private DateTimeZone postDateTimeZone;

    private String location;

    private String itemImageLocation;


    public ItemBuilder() {
    }

    public ItemBuilder(Item copiedItem) {
        // A null source fails here with a clear message instead of at the first getter.
        if (copiedItem == null) {
            throw new NullPointerException("Copied object cannot be null");
        }
        this.id = copiedItem.getId();
        this.name = copiedItem.getName();
        this.category = copiedItem.getCategory();
        this.wantLevel = copiedItem.getWant();
        this.needLevel = copiedItem.getNeed();
        this.tags = copiedItem.getTags();
        this.postDateTimeZone = copiedItem.getPostDateTimeZone();
        this.location = copiedItem.getLocation();
        this.itemImageLocation = copiedItem.getItemImageLocation();
    }

    /**
     * Takes a primitive long, so an id set here is never null; it is boxed into the Long field.
     */
    public ItemBuilder id(long id) {
        this.id = id;
        return this;
    }

    public ItemBuilder category(Category category) {
        this.category = category;
        return this;
    }

    public ItemBuilder tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public ItemBuilder itemImageLocation(String itemImageLocation) {
        this.itemImageLocation = itemImageLocation;
        return this;
    }

    /**
     * Each call makes a new Item from the current values, so one builder can produce several
     * items.
     */
    public Item build() {
        return new Item(id, name, category, wantLevel, needLevel, tags, postDateTimeZone, location, itemImageLocation);
    }
}
