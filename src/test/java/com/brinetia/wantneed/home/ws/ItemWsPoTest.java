/*
 * Checks ItemWsPo's add and search calls over HTTP. The host and port come from system properties
 * that pointAt sets. One test runs against WantNeedApiStub on a free port. The others start a JDK
 * HttpServer that answers every request with one status and body, to reach the error paths: a body
 * with another code, a 401, a body that is not JSON, and a server that has stopped. stopServers
 * stops whichever server a test started and clears both properties, so no later test inherits the
 * address.
 */
package com.brinetia.wantneed.home.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brinetia.wantneed.core.constants.AppConstants;
import com.brinetia.wantneed.core.exceptions.ExceptionCodeEnum;
import com.brinetia.wantneed.core.exceptions.PayloadAccessException;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.DateTimeZone;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.ws.search.SearchFilter;
import com.brinetia.wantneed.stubs.WantNeedApiStub;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * ItemWsPo against the stand-in of the want-need-api server and against a tiny server of the test's
 * own that gives the answers the stand-in never gives. Both listen on loopback.
 */
public class ItemWsPoTest {

    private final ItemWsPo itemWsPo = new ItemWsPo();
    private WantNeedApiStub stub;
    private HttpServer answeringServer;

    /**
     * Sets where ItemWsPo sends its requests. Each test calls it only after its server has a port.
     */
    private static void pointAt(int port) {
        System.setProperty(AppConstants.HOST_PROPERTY, "127.0.0.1");
        System.setProperty(AppConstants.PORT_PROPERTY, String.valueOf(port));
    }

    @After
    public void stopServers() {
        // Either field may still be null, depending on which server the test started.
        if (stub != null) {
            stub.stop();
        }
        if (answeringServer != null) {
            answeringServer.stop(0);
        }
        System.clearProperty(AppConstants.HOST_PROPERTY);
        System.clearProperty(AppConstants.PORT_PROPERTY);
    }

    /** A server that answers every request with this status and body. */
    private void answerEverythingWith(int status, String body) throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reads back below. The second
        // 0 asks for the default backlog.
        answeringServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answeringServer.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length passed is the UTF-8 byte count of the body, not its character count.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        answeringServer.start();
        pointAt(answeringServer.getAddress().getPort());
    }

    private static Item item(String name) {
        // The item has no id; it carries a category and two tags that the search test reads back.
        return new Item(null, name, new Category(3L, "Home", "Furniture"), 7, 3, Arrays.asList("red", "old"),
                new DateTimeZone("20261217", "143000", "+0"), "Flea market", "/pictures/1.jpg");
    }

    private static SearchFilter<ItemFilter> byName(String name) {
        return new SearchFilter<>(new ItemFilterBuilder().name(name).build());
    }

    /**
     * Only PayloadAccessException is caught, so any other exception fails the test, and its code
     * has to match.
     */
    private static void assertFailsWith(ExceptionCodeEnum code, Callable<?> call) throws Exception {
        try {
            call.call();
            fail("expected " + code);
        } catch (PayloadAccessException e) {
            assertEquals(code, e.getExceptionCode());
        }
    }

    @Test
    public void addedItemsAreFoundByAPartOfTheirName() throws Exception {
        // Port 0 lets the stub take a free port, which getPort reports.
        stub = new WantNeedApiStub(0);
        stub.start();
        pointAt(stub.getPort());

        assertTrue(itemWsPo.addItem(item("Reading lamp")));
        assertTrue(itemWsPo.addItem(item("Bicycle")));

        // The search matches a part of the name: "lamp" finds "Reading lamp" but not "Bicycle".
        ItemListApiResponseEntity found = itemWsPo.searchItems(byName("lamp"));
        assertEquals(Integer.valueOf(200), found.getCode());
        assertEquals(Integer.valueOf(1), found.getCount());
        Item lamp = found.getEntity().get(0);
        assertEquals("Reading lamp", lamp.getName());
        assertEquals("Home", lamp.getCategory().getName());
        assertEquals(Arrays.asList("red", "old"), lamp.getTags());
        // A null name puts no name condition in the filter, so both added items come back.
        assertEquals(2, itemWsPo.searchItems(byName(null)).getEntity().size());
    }

    @Test
    public void addItemIsFalseWhenTheBodyCarriesAnotherCode() throws Exception {
        // The HTTP status is 200 but the body's code is 500, and addItem answers false instead of
        // throwing.
        answerEverythingWith(200, "{\"status\":\"ERROR\",\"code\":500,\"message\":\"not kept\",\"count\":0}");

        assertFalse(itemWsPo.addItem(item("Lamp")));
    }

    @Test
    public void unauthorizedGivesInvalidUserToken() throws Exception {
        // An HTTP 401 becomes INVALID_USER_TOKEN for both calls.
        answerEverythingWith(401, "");

        assertFailsWith(ExceptionCodeEnum.INVALID_USER_TOKEN, () -> itemWsPo.addItem(item("Lamp")));
        assertFailsWith(ExceptionCodeEnum.INVALID_USER_TOKEN, () -> itemWsPo.searchItems(byName("Lamp")));
    }

    @Test
    public void aBodyThatIsNotJsonGivesInvalidJsonFormat() throws Exception {
        // A 200 answer whose body can't be parsed becomes INVALID_JSON_FORMAT for both calls.
        answerEverythingWith(200, "<html>not json</html>");

        assertFailsWith(ExceptionCodeEnum.INVALID_JSON_FORMAT, () -> itemWsPo.addItem(item("Lamp")));
        assertFailsWith(ExceptionCodeEnum.INVALID_JSON_FORMAT, () -> itemWsPo.searchItems(byName("Lamp")));
    }

    @Test
    public void aServerThatCantBeReachedGivesUnreachableServer() throws Exception {
        answerEverythingWith(200, "{}");
        // Stopping the server leaves the properties pointing at a closed port. The field is nulled
        // so stopServers does not stop the server again.
        answeringServer.stop(0);
        answeringServer = null;

        assertFailsWith(ExceptionCodeEnum.UNREACHABLE_SERVER, () -> itemWsPo.addItem(item("Lamp")));
        assertFailsWith(ExceptionCodeEnum.UNREACHABLE_SERVER, () -> itemWsPo.searchItems(byName("Lamp")));
    }
}
