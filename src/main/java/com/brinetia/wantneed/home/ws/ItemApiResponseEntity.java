/*
 * Response envelope for a single Item: passes status, code, message, count and the item straight
 * to ApiResponseEntity, fixing its payload type to Item and marking it Serializable.
 */
package com.brinetia.wantneed.home.ws;

import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.ws.ApiResponseEntity;

import java.io.Serializable;

public class ItemApiResponseEntity extends ApiResponseEntity<Item> implements Serializable {

    public ItemApiResponseEntity(String status,
                                 Integer code,
                                 String message,
                                 Integer count,
                                 Item item) {
        super(status, code, message, count, item);
    }
}
