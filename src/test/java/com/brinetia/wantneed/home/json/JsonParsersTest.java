/*
 * Round-trips Item and response-envelope models through each JSON parser. A model is turned into
 * JSON and back, and a list into a JSON array and back, then compared with the original.
 * ItemJsonParser and ItemJsonModelParser share one helper through the JsonModelParser interface.
 * The envelope parsers are checked on their status, code, count, message and nested items. The
 * last test feeds truncated JSON to all four parsers and expects a JsonParseException carrying
 * JsonModelParser.PARSE_ERROR.
 */
package com.brinetia.wantneed.home.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.brinetia.wantneed.core.json.GsonModelParser;
import com.brinetia.wantneed.core.json.JsonModelParser;
import com.brinetia.wantneed.core.json.JsonParseException;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.DateTimeZone;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.home.ws.ItemApiResponseEntity;
import com.brinetia.wantneed.home.ws.ItemListApiResponseEntity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * Each parser turns its models into JSON and back, and refuses what is not JSON.
 */
public class JsonParsersTest {

    /**
     * Every field is filled, including two tags, a post date and a picture path built from the id,
     * so a parser that drops a field fails the comparison.
     */
    private static Item item(long id, String name) {
        return new Item(id, name, new Category(3L, "Home", "Furniture"), 7, 3, Arrays.asList("red", "old"),
                new DateTimeZone("20261217", "143000", "+0"), "Flea market", "/pictures/" + id + ".jpg");
    }

    private static void assertSameItem(Item expected, Item actual) {
        // Items are compared by their toString text, with want and need compared directly as well.
        assertEquals(expected.toString(), actual.toString());
        assertEquals(expected.getWant(), actual.getWant());
        assertEquals(expected.getNeed(), actual.getNeed());
    }

    /**
     * Takes the interface type, so the same checks run for any item parser.
     */
    private static void assertItemRoundTrips(JsonModelParser<Item> parser) throws JsonParseException {
        Item lamp = item(1, "Lamp");
        assertSameItem(lamp, parser.convertFromJson(parser.convertToJson(lamp)));

        List<Item> items = Arrays.asList(lamp, item(2, "Bicycle"));
        // The second parsed item is compared in full, so a parser that repeats the first element
        // or loses the order fails.
        List<Item> parsed = parser.convertListFromJson(parser.convertToJsonArray(items));
        assertEquals(2, parsed.size());
        assertSameItem(items.get(1), parsed.get(1));
    }

    @Test
    public void itemJsonParserRoundTrip() throws Exception {
        assertItemRoundTrips(new ItemJsonParser());
    }

    @Test
    public void itemJsonModelParserRoundTrip() throws Exception {
        assertItemRoundTrips(new ItemJsonModelParser());
    }

    @Test
    public void itemListEnvelopeRoundTrip() throws Exception {
        ItemListApiResponseModelParser parser = new ItemListApiResponseModelParser();
        ItemListApiResponseEntity envelope = new ItemListApiResponseEntity("OK", 200, "2 items found", 2,
                Arrays.asList(item(1, "Lamp"), item(2, "Bicycle")));

        // The envelope's nested item list has to survive the round trip; its second item is
        // compared in full.
        ItemListApiResponseEntity parsed = parser.convertFromJson(parser.convertToJson(envelope));
        assertEquals("OK", parsed.getStatus());
        assertEquals(Integer.valueOf(2), parsed.getCount());
        assertSameItem(envelope.getEntity().get(1), parsed.getEntity().get(1));

        List<ItemListApiResponseEntity> list = parser.convertListFromJson(parser.convertToJsonArray(Arrays.asList(envelope)));
        assertEquals("2 items found", list.get(0).getMessage());
    }

    @Test
    public void gsonModelParserReadsTheTypeItIsGiven() throws Exception {
        // The parser is given the class to read into, so one generic parser serves the single-item
        // envelope.
        GsonModelParser<ItemApiResponseEntity> parser = new GsonModelParser<>(ItemApiResponseEntity.class);
        ItemApiResponseEntity envelope = new ItemApiResponseEntity("OK", 200, "Item added", 1, item(1, "Lamp"));

        ItemApiResponseEntity parsed = parser.convertFromJson(parser.convertToJson(envelope));
        assertEquals(Integer.valueOf(200), parsed.getCode());
        assertSameItem(envelope.getEntity(), parsed.getEntity());

        List<ItemApiResponseEntity> list = parser.convertListFromJson(parser.convertToJsonArray(Arrays.asList(envelope)));
        assertEquals("Item added", list.get(0).getMessage());
    }

    @Test
    public void malformedJsonGivesJsonParseException() {
        List<JsonModelParser<?>> parsers = Arrays.asList(new ItemJsonParser(), new ItemJsonModelParser(),
                new ItemListApiResponseModelParser(), new GsonModelParser<ItemApiResponseEntity>(ItemApiResponseEntity.class));
        for (JsonModelParser<?> parser : parsers) {
            // One truncated object and one truncated array. The array goes to convertListFromJson
            // and the object to convertFromJson.
            for (String malformed : new String[]{"{\"name\": ", "[1, 2"}) {
                try {
                    if (malformed.startsWith("[")) {
                        parser.convertListFromJson(malformed);
                    } else {
                        parser.convertFromJson(malformed);
                    }
                    // Reaching this line means a parser accepted broken input.
                    fail(parser.getClass().getSimpleName() + " read " + malformed);
                } catch (JsonParseException e) {
                    // Every parser reports broken input with the same message constant.
                    assertEquals(JsonModelParser.PARSE_ERROR, e.getMessage());
                }
            }
        }
    }
}
