/*
 * Holds one item's values for the rest of the app: its name, category, want and need levels, tags,
 * post date and time, location and image location. All of them are set once in the constructor and
 * only read back through getters. ItemBuilder creates instances and can copy an existing Item into
 * a new builder so that a caller can change some fields. Status gives each item state a fixed long
 * id.
 */
package com.brinetia.wantneed.core.models;

import java.util.List;

public final class Item {

    private final Long id;
    private final String name;
    private final Category category;

    private final Integer want;
    private final Integer need;

    /**
     * The constructor keeps the same list reference the caller passed, so the final field does not
     * stop the list's contents from changing.
     */
    private final List<String> tags;
    private final DateTimeZone postDateTimeZone;
    private final String location;
    private final String itemImageLocation;

    public Item(Long id, String name, Category category, Integer want, Integer need
            , List<String> tags, DateTimeZone postDateTimeZone, String location, String itemImageLocation) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.want = want;
        this.need = need;
        this.tags = tags;
        this.postDateTimeZone = postDateTimeZone;
        this.location = location;
        this.itemImageLocation = itemImageLocation;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public Integer getWant() {
        return want;
    }

    public Integer getNeed() {
        return need;
    }

    public List<String> getTags() {
        return tags;
    }

    public DateTimeZone getPostDateTimeZone() {
        return postDateTimeZone;
    }

    public String getLocation() {
        return location;
    }

    public String getItemImageLocation() {
        return itemImageLocation;
    }

    @Override
    public String toString() {
        // Want and need levels are not part of this text.
        return "Item{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", category=" + category +
                ", tagList=" + tags +
                ", postDateTimeZone=" + postDateTimeZone +
                ", location=" + location +
                ", itemImageLocation='" + itemImageLocation + '\'' +
                '}';
    }

    /**
     * Status of an item, each with its id
     */
    public enum Status {
        /**
         * Each constant carries its own id, so code that stores a status can use id() instead of
         * the ordinal, which would shift if the constants were reordered.
         */
        DRAFT(1L), SYNCED(2L);

        Status(long id) {
            this.id = id;
        }

        private final long id;

        public long id() {
            return id;
        }
    }
}
