/*
 * Response envelope for a search result: hands status, code, message, count and the item list to
 * ApiResponseEntity with payload type List<Item>; ItemWsPo gets it from
 * ItemListApiResponseModelParser.
 */
package com.brinetia.wantneed.home.ws;

import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.ws.ApiResponseEntity;

import java.io.Serializable;
import java.util.List;

public class ItemListApiResponseEntity extends ApiResponseEntity<List<Item>> implements Serializable {

    public ItemListApiResponseEntity(String status,
                                     Integer code,
                                     String message,
                                     Integer count,
                                     List<Item> itemList) {
        super(status, code, message, count, itemList);
    }
}
