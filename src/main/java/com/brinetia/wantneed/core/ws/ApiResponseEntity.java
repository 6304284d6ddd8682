package com.brinetia.wantneed.core.ws;

/**
 * ApiResponseEntity represents the Api response in composure with the input Entity
 * given.
 *
 * @param <Entity> The entity type that the response is returning.
 */
public class ApiResponseEntity<Entity> {

    private final String status;
    private final Integer code;
    private final String message;
    private final Integer count;
    private final Entity entity;

    /**
     * Protected, so instances come from subclasses or this package. No field is checked; code and
     * count are boxed, so unboxing an absent value throws NullPointerException.
     */
    protected ApiResponseEntity(final String status,
                      final Integer code,
                      final String message,
                      final Integer count,
                      final Entity entity) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.count = count;
        this.entity = entity;
    }

    @SuppressWarnings("unused")
    public String getStatus() {
        return status;
    }

    @SuppressWarnings("unused")
    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @SuppressWarnings("unused")
    public Integer getCount() {
        return count;
    }

    public Entity getEntity() {
        return entity;
    }
}
