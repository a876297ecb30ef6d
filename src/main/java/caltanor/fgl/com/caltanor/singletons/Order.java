/*
 * Keeps the checkout being built as one process-wide Order and persists it as Gson JSON in the app
 * preferences under CURRENT_ORDER_JSON_V7. SingletonProvider.getInstance restores that JSON on
 * first use, and most setters write the whole object back through save, so the stored copy follows
 * each change. The start and end times, the app token and the times toJson derives are assigned
 * without saving, so they reach storage only with the next saving call. Service tax and the fee
 * label fall back to the market stored under CURRENT_MARKET_V7, which is cached in SessionCache.
 * toJson merges this state with the cart items, the client and its address into one request body.
 */
package caltanor.fgl.com.caltanor.singletons;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import app.cart.CartManager;
import app.cart.Client;
import app.catalog.AppPreferences;
import app.catalog.OfferRepository;
import app.catalog.SessionCache;
import app.util.CommonUtilsKt;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.enums.DeliveryType;
import caltanor.fgl.com.caltanor.model.CustomBag;
import caltanor.fgl.com.caltanor.model.DeliveryMethod;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.vasconcelos.R;

import org.json.JSONObject;

@Keep
public final class Order {

    /**
     * Holds the lazy loader; its synchronized getInstance is the path that creates or restores the
     * shared instance.
     */
    public static final SingletonProvider Companion = new SingletonProvider();
    /**
     * The live order, read and replaced by SingletonProvider.getInstance and by clear; being
     * static, Gson leaves it out of the saved JSON.
     */
    private static Order singleton;
    private int id;
    private String orderNumber;
    private String clientId;
    private String startDTime;
    private String endDTime;
    private String missingItemsOption;
    private Integer missingItemsOptionId;
    private Integer missingItemsPreference;
    private String appGeneratedToken;
    /**
     * Installment count sent as installment_number_of_parcels; a new order starts at 1.
     */
    private int numberOfParcels;
    private double totalPrice;
    private double totalDiscounts;
    private double friendCampaignDiscount;
    private String friendCode;
    private double cash;
    private String couponCode;
    /**
     * Explicit service tax; while it is null, getServiceTax falls back to the current market's
     * value.
     */
    private Double serviceTax;
    private PaymentType paymentType;
    private Integer friendCampaignId;
    private String antifraudSessionId;
    private CustomBag customBag;
    private DeliveryMethod deliveryMethod;

    /**
     * Private, so orders come only from the provider, clear or Gson; a fresh order starts with
     * missing-items preference 0 and one parcel.
     */
    private Order() {
        this.missingItemsPreference = 0;
        this.numberOfParcels = 1;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
        // Each saving setter rewrites the full JSON, so the change survives a restart without a
        // separate save call.
        this.save();
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
        this.save();
    }

    public final String getAppGeneratedToken() {
        return this.appGeneratedToken;
    }

    public final void setAppGeneratedToken(String appGeneratedToken) {
        // Unlike most setters this does not save; the token reaches storage only when a later
        // saving call writes the object.
        this.appGeneratedToken = appGeneratedToken;
    }

    public final void updateAppGeneratedToken() {
        // Replaces the token with a new random UUID string on each call, also without saving.
        this.appGeneratedToken = UUID.randomUUID().toString();
    }

    public final int getNumberOfParcels() {
        return this.numberOfParcels;
    }

    public final void setNumberOfParcels(int numberOfParcels) {
        this.numberOfParcels = numberOfParcels;
        this.save();
    }

    public final String getStartDTime() {
        return this.startDTime;
    }

    public final void setStartDTime(String startDTime) {
        // Not saved here; setDeliveryTimes sets both ends and saves them in one write.
        this.startDTime = startDTime;
    }

    public final String getEndDTime() {
        return this.endDTime;
    }

    public final void setEndDTime(String endDTime) {
        this.endDTime = endDTime;
    }

    public final void setDeliveryTimes(String startDTime, String endDTime) {
        this.startDTime = startDTime;
        this.endDTime = endDTime;
        this.save();
    }

    public final DeliveryMethod getDeliveryMethod() {
        return this.deliveryMethod;
    }

    public final void setDeliveryMethod(DeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
        // A time window belongs to the chosen method, so switching method drops any window picked
        // for the previous one before saving.
        this.startDTime = null;
        this.endDTime = null;
        this.save();
    }

    public final CustomBag getCustomBag() {
        return this.customBag;
    }

    public final void setCustomBag(CustomBag customBag) {
        this.customBag = customBag;
        this.save();
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        this.save();
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        this.save();
    }

    public final double getTotalDiscounts() {
        return this.totalDiscounts;
    }

    public final void setTotalDiscounts(double totalDiscounts) {
        this.totalDiscounts = totalDiscounts;
        this.save();
    }

    public final double getFriendCampaignDiscount() {
        return this.friendCampaignDiscount;
    }

    public final void setFriendCampaignDiscount(double friendCampaignDiscount) {
        this.friendCampaignDiscount = friendCampaignDiscount;
        this.save();
    }

    public final String getMissingItemsOption() {
        return this.missingItemsOption;
    }

    public final void setMissingItemsOption(String missingItemsOption) {
        this.missingItemsOption = missingItemsOption;
        this.save();
    }

    public final Integer getMissingItemsOptionId() {
        return this.missingItemsOptionId;
    }

    public final void setMissingItemsOptionId(Integer missingItemsOptionId) {
        this.missingItemsOptionId = missingItemsOptionId;
        this.save();
    }

    public final Integer getMissingItemsPreference() {
        return this.missingItemsPreference;
    }

    public final void setMissingItemsPreference(Integer missingItemsPreference) {
        this.missingItemsPreference = missingItemsPreference;
        this.save();
    }

    public final PaymentType getPaymentType() {
        return this.paymentType;
    }

    public final void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        this.save();
    }

    public final double getCash() {
        return this.cash;
    }

    public final void setCash(double cash) {
        this.cash = cash;
        this.save();
    }

    public final String getFriendCode() {
        return this.friendCode;
    }

    public final void setFriendCode(String friendCode) {
        this.friendCode = friendCode;
        this.save();
    }

    public final Integer getFriendCampaignId() {
        return this.friendCampaignId;
    }

    public final void setFriendCampaignId(Integer friendCampaignId) {
        this.friendCampaignId = friendCampaignId;
        this.save();
    }

    public final String getAntifraudSessionId() {
        return this.antifraudSessionId;
    }

    public final void setAntifraudSessionId(String antifraudSessionId) {
        this.antifraudSessionId = antifraudSessionId;
        this.save();
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        this.save();
    }

    public final Double getServiceTax() {
        // A stored service tax, including 0.0, wins over the market value; only null triggers the
        // fallback below.
        if (this.serviceTax != null) {
            return this.serviceTax;
        }

        Market market;
        loadMarket:
        {
            // Reads the current market from preferences when it is not cached yet
            if (SessionCache.cachedMarket == null) {
                // The market is read from preferences only while the cache is empty; once parsed
                // it stays in SessionCache for later calls.
                try {
                    AppPreferences database = CaltanorApplication.Accessors.getDatabase();
                    // An empty stored string means no market is chosen: the result is null and the
                    // cache stays empty, so the next call reads preferences again.
                    if (database.getString("CURRENT_MARKET_V7").length() == 0) {
                        market = null;
                        break loadMarket;
                    }
                    String json = database.getString("CURRENT_MARKET_V7");
                    market = new Gson().fromJson(json, Market.class);
                    SessionCache.cachedMarket = market;
                    break loadMarket;
                } catch (Exception e) {
                    // On a read or parse failure the cache is reset, the line below then reads
                    // null, and the method returns null.
                    SessionCache.cachedMarket = null;
                }
            }
            market = SessionCache.cachedMarket;
        }
        // Example: no explicit tax and a market with service tax 2.5 gives 2.5; no market gives
        // null.
        return market != null ? Double.valueOf(market.getServiceTax()) : null;
    }

    public final void setServiceTax(Double serviceTax) {
        this.serviceTax = serviceTax;
        this.save();
    }

    /**
     * Resets the order but keeps the current delivery method, so the next order starts with the
     * same method and, since setDeliveryMethod clears them, no time window.
     */
    public final void clear() {
        DeliveryMethod methodBkp = this.deliveryMethod;
        // The stored JSON is emptied first; the setDeliveryMethod call below then saves the fresh
        // order, so storage ends up holding the new order rather than nothing.
        CaltanorApplication.Accessors.getDatabase().putString("CURRENT_ORDER_JSON_V7", "");
        // Code holding the previous instance keeps its old values; getInstance returns this new
        // one from now on.
        Order.singleton = new Order();
        Order order = Order.singleton;
        if (order != null) {
            order.setDeliveryMethod(methodBkp);
        }
    }

    public final void save() {
        // Gson serializes the non-static fields, so the nested delivery method, payment type and
        // custom bag are stored with the order.
        String json = new Gson().toJson(this);
        CaltanorApplication.Accessors.getDatabase().putString("CURRENT_ORDER_JSON_V7", json);
    }

    /**
     * Falls back to 0.0 when there is no delivery method or the method has no tax, so the sum and
     * label checks never see null.
     */
    public final double getDeliveryTax() {
        DeliveryMethod method = this.deliveryMethod;
        if (method != null) {
            Double tax = method.getTax();
            if (tax != null) {
                return tax;
            }
        }
        return 0.0D;
    }

    public final double getServicePlusDeliveryTaxes() {
        Double serviceTax = this.getServiceTax();
        // A missing service tax counts as 0.0; for example delivery 5.0 with no explicit tax and
        // no market gives 5.0.
        double service = serviceTax != null ? serviceTax : 0.0D;
        return this.getDeliveryTax() + service;
    }

    /**
     * Picks the fee caption shown with the taxes, using the market's
     * shouldSumServiceWithDeliveryTax flag, which is read the same way as in getServiceTax.
     */
    public final String getDeliveryTaxLabel() {
        Market market;
        loadMarket:
        {
            // Reads the current market from preferences when it is not cached yet
            if (SessionCache.cachedMarket == null) {
                market = null;
                try {
                    AppPreferences database = CaltanorApplication.Accessors.getDatabase();
                    // An empty market string leaves market null, so the non-summing branch is
                    // taken.
                    if (database.getString("CURRENT_MARKET_V7").length() == 0) {
                        break loadMarket;
                    }
                    String json = database.getString("CURRENT_MARKET_V7");
                    market = SessionCache.cachedMarket = new Gson().fromJson(json, Market.class);
                    break loadMarket;
                } catch (Exception e) {
                    // After a parse failure both the cache and market are null, again choosing the
                    // non-summing branch.
                    SessionCache.cachedMarket = null;
                }
            }
            market = SessionCache.cachedMarket;
        }

        boolean shouldSumTaxes = market != null ? market.getShouldSumServiceWithDeliveryTax() : false;
        String label;
        if (shouldSumTaxes) {
            boolean showServiceFee = false;
            // The service-fee caption is used only when there is no delivery tax but a positive
            // service tax. Example: delivery 0.0 and service 2.0 gives service_fee; delivery 4.0
            // and service 2.0 gives delivery_fee or drivethru_fee.
            if (this.getDeliveryTax() <= 0.0D) {
                Double serviceTax = this.getServiceTax();
                showServiceFee = (serviceTax != null ? serviceTax : 0.0D) > 0.0D
                        && this.getServicePlusDeliveryTaxes() > 0.0D;
            }

            DeliveryMethod method = this.deliveryMethod;
            if (showServiceFee) {
                label = CaltanorApplication.Accessors.getAppContext().getString(R.string.service_fee);
            } else if (method == null || !method.isDrivethru()) {
                label = CaltanorApplication.Accessors.getAppContext().getString(R.string.delivery_fee);
            } else {
                label = CaltanorApplication.Accessors.getAppContext().getString(R.string.drivethru_fee);
            }
        } else {
            // When the market does not sum the taxes, only the method's drive-thru flag decides
            // between drivethru_fee and delivery_fee.
            DeliveryMethod method = this.deliveryMethod;
            if (method != null && method.isDrivethru()) {
                label = CaltanorApplication.Accessors.getAppContext().getString(R.string.drivethru_fee);
            } else {
                DeliveryMethod otherMethod = this.deliveryMethod;
                if (otherMethod != null) {
                    otherMethod.isDrivethru();
                }
                label = CaltanorApplication.Accessors.getAppContext().getString(R.string.delivery_fee);
            }
        }
        return label;
    }

    /**
     * Builds the request body: a root with cpf and order, where order nests client_attributes,
     * which in turn nests the address map from ClientAddresss.
     */
    public final JSONObject toJson() {
        // Cart items, client and address are read from their own singletons at call time, so the
        // body reflects their current state.
        List orderItems = CartManager.Companion.getInstance().getOrderItems();
        Client client = Client.companion.getInstance();
        Map addressAttributes = ClientAddresss.Companion.getInstance().merconnectFormattedMap();

        Pair[] clientPairs = new Pair[8];
        String name = client.name;
        // Null client strings become empty strings, so each client key carries a string;
        // address_attributes is passed as the map it is.
        clientPairs[0] = new Pair<>("name", name == null ? "" : name);
        String email = client.email;
        clientPairs[1] = new Pair<>("email", email == null ? "" : email);
        String phoneNumber = client.phoneNumber;
        clientPairs[2] = new Pair<>("phone_number", phoneNumber == null ? "" : phoneNumber);
        String secondPhoneNumber = client.secondPhoneNumber;
        clientPairs[3] = new Pair<>("second_phone_number", secondPhoneNumber == null ? "" : secondPhoneNumber);
        String cpf = client.cpf;
        clientPairs[4] = new Pair<>("cpf", cpf == null ? "" : cpf);
        String preferences = client.preferences;
        clientPairs[5] = new Pair<>("preferences", preferences == null ? "" : preferences);
        clientPairs[6] = new Pair<>("address_attributes", addressAttributes);
        String pushId = client.pushId;
        clientPairs[7] = new Pair<>("push", pushId == null ? "" : pushId);
        Map clientAttributes = MapsKt.mapOf(clientPairs);

        boolean varExpress;
        DeliveryMethod method = this.deliveryMethod;
        // A delivery method with a preparation time marks the order as express and replaces the
        // chosen window with its next available time.
        if ((method != null ? method.getPreparationTime() : null) != null) {
            DeliveryMethod startMethod = this.deliveryMethod;
            Date nextTime;
            if (startMethod != null && (nextTime = startMethod.getNextTime()) != null) {
                // Each end is set from its own getNextTime call as an ISO 8601 string, or to an
                // empty string when that call gives null. These assignments change the order's
                // fields without saving them.
                this.startDTime = CommonUtilsKt.toISO8601Date(nextTime);
            } else {
                this.startDTime = "";
            }

            DeliveryMethod endMethod = this.deliveryMethod;
            Date nextTimeFinal;
            if (endMethod != null && (nextTimeFinal = endMethod.getNextTime()) != null) {
                this.endDTime = CommonUtilsKt.toISO8601Date(nextTimeFinal);
            } else {
                this.endDTime = "";
            }
            varExpress = true;
        } else {
            varExpress = false;
        }

        // The root-level cpf comes from OfferRepository.clubMemberCpf. The client's own cpf is sent
        // inside client_attributes.
        String clientCpf = OfferRepository.clubMemberCpf;
        Pair[] rootPairs = new Pair[2];
        rootPairs[0] = new Pair<>("cpf", clientCpf);

        // The array length must equal the number of slots filled below, indexes 0 through 24.
        Pair[] orderPairs = new Pair[25];
        orderPairs[0] = new Pair<>("antifraud_session_id", this.antifraudSessionId);
        orderPairs[1] = new Pair<>("client_attributes", clientAttributes);
        orderPairs[2] = new Pair<>("deliver_start_time", this.startDTime);
        orderPairs[3] = new Pair<>("deliver_end_time", this.endDTime);
        orderPairs[4] = new Pair<>("missing_items_option", this.missingItemsOption);
        orderPairs[5] = new Pair<>("missing_items_preference", this.missingItemsPreference);
        orderPairs[6] = new Pair<>("installment_number_of_parcels", Integer.valueOf(this.numberOfParcels));
        orderPairs[7] = new Pair<>("originator", Integer.valueOf(1));

        // Defaults to an empty string when there is no method or it has no calculation method,
        // unlike the id and type keys below, which are null in that case.
        String calculationMethod = "";
        DeliveryMethod calculationDeliveryMethod = this.deliveryMethod;
        if (calculationDeliveryMethod != null) {
            String methodName = calculationDeliveryMethod.getCalculationMethod();
            if (methodName != null) {
                calculationMethod = methodName;
            }
        }
        orderPairs[8] = new Pair<>("delivery_tax_calculation_method", calculationMethod);
        orderPairs[9] = new Pair<>("app_generated_token", this.appGeneratedToken);
        orderPairs[10] = new Pair<>("express", Boolean.valueOf(varExpress));
        orderPairs[11] = new Pair<>("friend_campaign_id", this.friendCampaignId);
        // Goes through getDeliveryTax, so a missing method or tax is sent as 0.0.
        orderPairs[12] = new Pair<>("delivery_tax", Double.valueOf(this.getDeliveryTax()));
        orderPairs[13] = new Pair<>("friend_campaign_discount", Double.valueOf(this.friendCampaignDiscount));
        orderPairs[14] = new Pair<>("friend_code", this.friendCode);

        DeliveryMethod idDeliveryMethod = this.deliveryMethod;
        Integer deliveryMethodId = idDeliveryMethod != null ? Integer.valueOf(idDeliveryMethod.getId()) : null;
        orderPairs[15] = new Pair<>("delivery_method_id", deliveryMethodId);

        DeliveryMethod typeDeliveryMethod = this.deliveryMethod;
        DeliveryType type;
        String codename;
        // delivery_type carries the type's codename, or null when the method or its type is
        // missing.
        if (typeDeliveryMethod != null && (type = typeDeliveryMethod.getType()) != null) {
            codename = type.getCodename();
        } else {
            codename = null;
        }
        orderPairs[16] = new Pair<>("delivery_type", codename);

        PaymentType payment = this.paymentType;
        Integer paymentTypeId = payment != null ? Integer.valueOf(payment.getId()) : null;
        orderPairs[17] = new Pair<>("payment_type_id", paymentTypeId);
        orderPairs[18] = new Pair<>("cash", Double.valueOf(this.cash));
        // Goes through getServiceTax, so the market value is sent when no explicit tax is set, and
        // null when neither exists.
        orderPairs[19] = new Pair<>("service_tax", this.getServiceTax());
        orderPairs[20] = new Pair<>("order_items_attributes", orderItems);
        orderPairs[21] = new Pair<>("coupon_code", this.couponCode);

        // All three custom bag keys are null when no bag is chosen.
        CustomBag bag = this.customBag;
        Integer customBagId = bag != null ? Integer.valueOf(bag.getId()) : null;
        orderPairs[22] = new Pair<>("custom_bag_id", customBagId);
        CustomBag valueBag = this.customBag;
        Double customBagValue = valueBag != null ? Double.valueOf(valueBag.getCustomBagsValue()) : null;
        orderPairs[23] = new Pair<>("custom_bag_value", customBagValue);
        CustomBag amountBag = this.customBag;
        Double customBagAmount = amountBag != null ? Double.valueOf(amountBag.getBagsQuantity()) : null;
        orderPairs[24] = new Pair<>("custom_bag_amount", customBagAmount);
        Map varOrderMap = MapsKt.mapOf(orderPairs);

        // The order map fills the last root slot only after it is built, giving the root exactly
        // two keys.
        rootPairs[1] = new Pair<>("order", varOrderMap);
        Map varAllMap = MapsKt.mapOf(rootPairs);
        return new JSONObject(varAllMap);
    }

    /**
     * Companion.getInstance() as a static method, for the Kotlin callers that write Order.getInstance().
     */
    public static Order getInstance() {
        return Companion.getInstance();
    }

    public static final class SingletonProvider {

        /**
         * Synchronized, so concurrent first calls here build a single instance. The saved JSON is
         * restored when non-empty; an empty string, or any exception while reading or parsing,
         * starts a new default order instead of failing.
         */
        public final synchronized Order getInstance() {
            if (Order.singleton == null) {
                Order order;
                try {
                    String json = CaltanorApplication.Accessors.getDatabase().getString("CURRENT_ORDER_JSON_V7");
                    if (json.length() > 0) {
                        order = new Gson().fromJson(json, Order.class);
                    } else {
                        order = new Order();
                    }
                } catch (Exception e) {
                    order = new Order();
                }

                Order.singleton = order;
            }

            return Order.singleton;
        }

        /**
         * Private, so Companion stays the only provider.
         */
        private SingletonProvider() {
        }
    }
}
