package app.cart;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.callbacks.CartProblemResolver;
import caltanor.fgl.com.caltanor.model.CartCheckingProblem;

/**
 * Checks a server reply for cart problems and applies them to the cart. A reply that carries a
 * cart check (a "problems" array of {error_message, action, item_id_to_remove, fixed_item}, as the
 * cart check answers) goes through CartProblemResolver on the main thread. Other replies, such as
 * those of the suggestion and rating posts, leave the cart as it is.
 */
public final class ResponseChecker {
    private static final ResponseChecker instance = new ResponseChecker();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ResponseChecker() {
    }

    public static ResponseChecker getInstance() {
        return instance;
    }

    public void updateCart(JSONObject reply) {
        JSONArray problems = reply.optJSONArray("problems");
        if (problems != null) {
            updateCart(problems);
        }
    }

    /**
     * A bare array counts as a problem list only when every entry is an object with an action.
     */
    public void updateCart(JSONArray problems) {
        if (problems.length() == 0) {
            return;
        }
        for (int i = 0; i < problems.length(); i++) {
            JSONObject problem = problems.optJSONObject(i);
            if (problem == null || !problem.has("action")) {
                return;
            }
        }
        mainHandler.post(() -> CartProblemResolver.resolveCartProblems(CartCheckingProblem.Companion.parseProblems(problems)));
    }
}
