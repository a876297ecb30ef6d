package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.StandIn;
import app.api.callbacks.MarketItemsFetcher;
import app.api.callbacks.ResultCallbackBinderE;
import app.api.callbacks.TaskBinderFour;
import app.api.callbacks.TaskBinderSix;
import app.cart.CartManager;
import backend.Backend;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.CartCheckingActionType;
import caltanor.fgl.com.caltanor.model.CartCheckingProblem;
import caltanor.fgl.com.caltanor.model.mixes.Mix;
import com.github.kittinunf.fuel.core.Method;
import kotlin.Pair;
import kotlin.Unit;

/** Requests of the app, sent with its own builders and read by its own binders, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {
    private Backend backend;
    /**
     * Index 0 holds the result and index 1 the error of the last answer. The field stays null
     * until a binder answers, so it also serves as the wait condition.
     */
    private Object[] answer;

    @Before
    public void start() {
        backend = StandIn.start();
    }

    @After
    public void stop() {
        StandIn.stop(backend);
    }

    /**
     * Matches the binders' two-argument callback that returns Unit, so it can be passed as
     * this::answered.
     */
    private Unit answered(Object result, Object error) {
        answer = new Object[]{result, error};
        return Unit.INSTANCE;
    }

    @Test
    public void productSearchReadsTheFoundProducts() {
        // As ProductsSearchActivity searches: query, cpf and page, read by TaskBinderSix.
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(
                "https://api.backend.example/mapp/v2/markets/201/items/search", null, null,
                Arrays.asList(new Pair<>("query", "arroz"), new Pair<>("cpf", null), new Pair<>("page", 1)), 3),
                new TaskBinderSix(this::answered));
        StandIn.waitFor(() -> answer != null);

        // There is no error, and there are two mixes for "arroz", the first of which begins with a
        // rice product.
        assertNull(answer[1]);
        List<Mix> mixes = (List<Mix>) answer[0];
        assertEquals(2, mixes.size());
        assertTrue(mixes.get(0).getProducts().get(0).getDescription().startsWith("Arroz"));
    }

    @Test
    public void aRequestWithoutTokenGetsOneAndIsSentAgain() {
        // No token is stored yet, so the first call can only carry a bare Bearer header.
        assertEquals("", CaltanorApplication.Accessors.getDatabase().getString("CURRENT_ACCESS_TOKEN"));
        // As ProductsActivity loads the categories.
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults(
                "https://api.example/mapp/v2/markets/201/categories/", null, null, null, 7), new TaskBinderFour(this::answered));
        StandIn.waitFor(() -> answer != null);

        assertNull(answer[1]);
        assertEquals(5, ((List<?>) answer[0]).size());
        String token = CaltanorApplication.Accessors.getDatabase().getString("CURRENT_ACCESS_TOKEN");
        List<Backend.Call> calls = backend.calls();
        // There are exactly three calls, in this order: the first with only "Bearer" (trimmed,
        // since a space may trail it), then oauth/token, then the same request sent again with the
        // token it stored.
        assertEquals(3, calls.size());
        assertEquals("Bearer", calls.get(0).headers.get("Authorization").trim());
        assertEquals("oauth/token", calls.get(1).route);
        assertEquals("Bearer " + token, calls.get(2).headers.get("Authorization"));
    }

    @Test
    public void cartCheckTurnsAnAmountOverStockIntoAProblem() throws Exception {
        MarketItemsFetcher.instance.fetchItems("201", new int[]{1001}, this::answered);
        StandIn.waitFor(() -> answer != null);
        CartManager cart = CartManager.getInstance();
        // Puts the fetched product in the cart at 999 units, far over the stock of 40 that the
        // check reports back for item 1001.
        cart.cartItems.put(1001, new Pair<>(((List<Mix>) answer[0]).get(0).getProducts().get(0), 999));
        // Cleared so that the next wait ends on the check's answer and not on the fetch's.
        answer = null;

        // As CartActivity.checkOrder sends the cart and reads the answer.
        String body = new JSONObject(Collections.singletonMap("order",
                Collections.singletonMap("order_items_attributes", cart.getOrderItems()))).toString();
        CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildMerconnectOAuthRequest(
                "https://api.shop.example/mapp/v2/markets/201/orders/check", Method.POST, body,
                Collections.singletonList(new Pair<>("cpf", null))), new ResultCallbackBinderE(this::answered));
        StandIn.waitFor(() -> answer != null);

        // The over-stock line comes back as a single REPLACE problem that names 1001 as the item
        // to remove and carries a fixed item with stock 40.
        CartCheckingProblem problem = ((List<CartCheckingProblem>) answer[0]).get(0);
        assertEquals(CartCheckingActionType.REPLACE, problem.getAction());
        assertEquals(Integer.valueOf(1001), problem.getItemIdToRemove());
        assertEquals(40L, problem.getFixedItem().getStock());
    }
}
