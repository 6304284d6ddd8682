/*
 * Sends item requests to the server as JSON POST calls. addItem serializes one Item and reports
 * success, and searchItems serializes a search filter and parses the returned item list. Both
 * build a NuvolaParameter from the endpoint URL and JSON body, post it through a new
 * NuvolaService, then branch on the HTTP status: 200 is parsed, 401 becomes an INVALID_USER_TOKEN
 * exception, and any other status falls through to a default result. Service and JSON parse
 * failures are rethrown as PayloadAccessException, and no state is kept between calls.
 */
package com.brinetia.wantneed.home.ws;

import com.brinetia.wantneed.core.constants.UrlEndpoints;
import com.brinetia.wantneed.core.exceptions.ExceptionCodeEnum;
import com.brinetia.wantneed.core.exceptions.PayloadAccessException;
import com.brinetia.wantneed.core.json.GsonModelParser;
import com.brinetia.wantneed.core.json.JsonModelParser;
import com.brinetia.wantneed.core.json.JsonParseException;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.ws.ApiResponseEntity;
import com.brinetia.wantneed.core.ws.NuvolaParameter;
import com.brinetia.wantneed.core.ws.NuvolaParameterBuilder;
import com.brinetia.wantneed.core.ws.NuvolaResult;
import com.brinetia.wantneed.core.ws.NuvolaService;
import com.brinetia.wantneed.core.ws.NuvolaServiceException;
import com.brinetia.wantneed.core.ws.search.SearchFilter;
import com.brinetia.wantneed.home.json.ItemJsonModelParser;
import com.brinetia.wantneed.home.json.ItemListApiResponseModelParser;

import java.net.HttpURLConnection;

public class ItemWsPo {

    /**
     * Returns true only when the HTTP status is 200 and the code inside the parsed body is also
     * 200; any status other than 200 or 401 leaves the result false.
     */
    public boolean addItem(Item item) throws PayloadAccessException {
        boolean addSuccess = false;
        JsonModelParser<Item> itemJsonModelParser = new ItemJsonModelParser();
        String itemJsonParameter = itemJsonModelParser.convertToJson(item);
        String urlString = UrlEndpoints.ADD_ITEM.generateUrl();
        NuvolaParameterBuilder builder = new NuvolaParameterBuilder(urlString);
        builder.addJsonContent(itemJsonParameter);
        // resultIsJson is called before build so that the built parameter includes it.
        builder.resultIsJson();
        NuvolaParameter doPostParameter = builder.build();
        try {
            NuvolaService nuvolaService = new NuvolaService();
            NuvolaResult nuvolaResult = nuvolaService.doPost(doPostParameter);
            String responseString = nuvolaResult.getResponseString();
            int statusCode = nuvolaResult.getHttpStatusCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                // The body is read as a plain ApiResponseEntity, since only its code is checked
                // here and not its payload.
                GsonModelParser<ApiResponseEntity> itemResultJsonParser
                        = new GsonModelParser<>(ApiResponseEntity.class);
                ApiResponseEntity apiResponse = itemResultJsonParser.convertFromJson(responseString);
                // A 200 transport status alone is not enough: the server's own code in the body
                // must also be 200. For example, status 200 with body code 500 returns false.
                if (apiResponse.getCode() == HttpURLConnection.HTTP_OK) {
                    addSuccess = true;
                }
            } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new PayloadAccessException(ExceptionCodeEnum.INVALID_USER_TOKEN);
            }
            return addSuccess;
        } catch (NuvolaServiceException e) {
            // Service failures keep their own exception code and cause.
            throw new PayloadAccessException(e.getMessage(), e, e.getExceptionCode());
        } catch (JsonParseException e) {
            throw new PayloadAccessException(e.getMessage(), e, ExceptionCodeEnum.INVALID_JSON_FORMAT);
        }
    }

    /**
     * Returns the parsed ItemListApiResponseEntity on status 200, throws on 401, and returns null
     * for any other status.
     */
    public ItemListApiResponseEntity searchItems(SearchFilter<ItemFilter> itemFilterSearchFilter)
            throws PayloadAccessException {
        JsonModelParser<SearchFilter<ItemFilter>> itemFilterJsonParser = new GsonModelParser<>();
        String searchParameter = itemFilterJsonParser.convertToJson(itemFilterSearchFilter);
        System.out.println("REQUEST : " + searchParameter);
        String urlString = UrlEndpoints.SEARCH_ITEMS.generateUrl();
        NuvolaParameterBuilder builder = new NuvolaParameterBuilder(urlString);
        builder.addJsonContent(searchParameter);
        builder.resultIsJson();
        NuvolaParameter doPostParameter = builder.build();
        // Stays null unless the status is 200, and that null is what callers receive for other
        // non-401 statuses.
        ItemListApiResponseEntity apiResponse = null;
        try {
            NuvolaService nuvolaService = new NuvolaService();
            NuvolaResult nuvolaResult = nuvolaService.doPost(doPostParameter);
            String responseString = nuvolaResult.getResponseString();
            System.out.println("RESPONSE : " + responseString);
            int statusCode = nuvolaResult.getHttpStatusCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                // Unlike addItem, the reply is parsed with ItemListApiResponseModelParser so the
                // item list payload is typed, and the code in the body is not checked.
                ItemListApiResponseModelParser itemResultJsonParser
                        = new ItemListApiResponseModelParser();
                apiResponse = itemResultJsonParser.convertFromJson(responseString);
            } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new PayloadAccessException(ExceptionCodeEnum.INVALID_USER_TOKEN);
            }
            return apiResponse;
        } catch (NuvolaServiceException e) {
            throw new PayloadAccessException(e.getMessage(), e, e.getExceptionCode());
        } catch (JsonParseException e) {
            // Malformed response JSON maps to INVALID_JSON_FORMAT.
            throw new PayloadAccessException(e.getMessage(), e, ExceptionCodeEnum.INVALID_JSON_FORMAT);
        }
    }

}
