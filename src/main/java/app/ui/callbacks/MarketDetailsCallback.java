/*
 * Fills the brand information screen when a market's details arrive, or reports a failure. With no
 * error and a market present, it binds the market's photos to the image pager and its tabs and
 * writes the description and contact texts. It hides blank contacts, starts a payment-types
 * request through BrandPaymentTypesCallback, and shows three read-only rating bars with spoken
 * descriptions. An error, or a missing market, instead dismisses the progress dialog and shows a
 * long toast. Toasts go through the shared ToastHolder.toast field, so a new one replaces the
 * previous one.
 */
package app.ui.callbacks;

import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.adapters.BrandPhotoAdapter;
import app.api.callbacks.TaskBinderEight;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import caltanor.fgl.com.caltanor.activities.BrandInfoActivity;
import caltanor.fgl.com.caltanor.model.Market;
import caltanor.fgl.com.vasconcelos.R;

public final class MarketDetailsCallback extends Lambda<Unit> implements Function2<Market, String, Unit> {
   public final BrandInfoActivity activity;

   public MarketDetailsCallback(BrandInfoActivity activity) {
      super(2);
      this.activity = activity;
   }

   @Override
   public Unit invoke(Market marketValue, String errorValue) {
      Market market = (Market) marketValue;
      // An error string sends control to the failure branch even if a market object came with it.
      if ((String) errorValue == null && market != null) {
         BrandInfoActivity activity = this.activity;
         int none = BrandInfoActivity.NONE;
         Objects.requireNonNull(activity);
         // Starts empty and is replaced only by a non-null market id, so the request below always
         // gets a non-null string.
         String marketId = "";
         List photos = market.getPhotos();
         // A missing photo list becomes an empty list and a missing logo URL becomes an empty
         // string, so the adapter never receives null.
         if (photos == null) {
            photos = CollectionsKt.emptyList();
         }

         String logoUrl = market.getLogoUrl();
         BrandPhotoAdapter photoAdapter = new BrandPhotoAdapter(photos, logoUrl == null ? "" : logoUrl);
         ViewPager2 pager = (ViewPager2) activity.findViewCached(R.id.imagesViewPager);
         Intrinsics.checkNotNullExpressionValue(pager, "imagesViewPager");
         // The adapter must be set before the mediator attaches, because TabLayoutMediator.attach
         // throws when the ViewPager2 has no adapter yet.
         pager.setAdapter(photoAdapter);
         // The mediator creates one tab per pager page and keeps tab selection and page selection
         // in step.
         new TabLayoutMediator((TabLayout) activity.findViewCached(R.id.tabLayout), (ViewPager2) activity.findViewCached(R.id.imagesViewPager), EmptyTabConfigurator.INSTANCE).attach();
         TextView descriptionView = (TextView) activity.findViewCached(R.id.marketDescriptionTextView);
         Intrinsics.checkNotNullExpressionValue(descriptionView, "marketDescriptionTextView");
         descriptionView.setText(market.getDescription());
         TextView phoneView = (TextView) activity.findViewCached(R.id.phoneTextView);
         Intrinsics.checkNotNullExpressionValue(phoneView, "phoneTextView");
         phoneView.setText(market.getPhoneNumber());
         TextView secondPhoneView = (TextView) activity.findViewCached(R.id.secondPhoneTextView);
         Intrinsics.checkNotNullExpressionValue(secondPhoneView, "secondPhoneTextView");
         secondPhoneView.setText(market.getSecondPhoneNumber());
         TextView emailView = (TextView) activity.findViewCached(R.id.emailTextView);
         Intrinsics.checkNotNullExpressionValue(emailView, "emailTextView");
         emailView.setText(market.getEmail());

         // The labeled block lets the all-blank case break out before the per-field checks run.
         contacts:
         {
            String phoneNumber = market.getPhoneNumber();
            // Null and empty both count as blank, because null is replaced by an empty string
            // before the length test.
            if ((phoneNumber == null ? "" : phoneNumber).length() == 0) {
               String secondPhoneNumber = market.getSecondPhoneNumber();
               if ((secondPhoneNumber == null ? "" : secondPhoneNumber).length() == 0) {
                  String email = market.getEmail();
                  if ((email == null ? "" : email).length() == 0) {
                     // No contact info at all: hide the whole contact section
                     TextView hiddenView = (TextView) activity.findViewCached(R.id.phoneTextView);
                     Intrinsics.checkNotNullExpressionValue(hiddenView, "phoneTextView");
                     // 8 is View.GONE, so the view also gives up its layout space. Example: phone
                     // "", second phone null and email "" hide all three fields and the contact
                     // label.
                     hiddenView.setVisibility(8);
                     hiddenView = (TextView) activity.findViewCached(R.id.secondPhoneTextView);
                     Intrinsics.checkNotNullExpressionValue(hiddenView, "secondPhoneTextView");
                     hiddenView.setVisibility(8);
                     hiddenView = (TextView) activity.findViewCached(R.id.emailTextView);
                     Intrinsics.checkNotNullExpressionValue(hiddenView, "emailTextView");
                     hiddenView.setVisibility(8);
                     TextView contactLabel = (TextView) activity.findViewCached(R.id.contactLabel);
                     Intrinsics.checkNotNullExpressionValue(contactLabel, "contactLabel");
                     contactLabel.setVisibility(8);
                     break contacts;
                  }
               }
            }

            // Reached when at least one contact is present. Each blank field is hidden on its own
            // and the label stays. Example: phone set, second phone "" and email null hide only
            // the second phone and email views.
            String phoneNumber1 = market.getPhoneNumber();
            if ((phoneNumber1 == null ? "" : phoneNumber1).length() == 0) {
               TextView hiddenView = (TextView) activity.findViewCached(R.id.phoneTextView);
               Intrinsics.checkNotNullExpressionValue(hiddenView, "phoneTextView");
               hiddenView.setVisibility(8);
            }

            String secondPhoneNumber = market.getSecondPhoneNumber();
            if ((secondPhoneNumber == null ? "" : secondPhoneNumber).length() == 0) {
               TextView hiddenView = (TextView) activity.findViewCached(R.id.secondPhoneTextView);
               Intrinsics.checkNotNullExpressionValue(hiddenView, "secondPhoneTextView");
               hiddenView.setVisibility(8);
            }

            String email = market.getEmail();
            if ((email == null ? "" : email).length() == 0) {
               TextView hiddenView = (TextView) activity.findViewCached(R.id.emailTextView);
               Intrinsics.checkNotNullExpressionValue(hiddenView, "emailTextView");
               hiddenView.setVisibility(8);
            }
         }

         String id = market.getId();
         if (id != null) {
            marketId = id;
         }

         // The callback receives the activity and the same id used in the request path.
         BrandPaymentTypesCallback callBack = new BrandPaymentTypesCallback(activity, marketId);
         Intrinsics.checkNotNullParameter(marketId, "marketId");
         Intrinsics.checkNotNullParameter(callBack, "callBack");
         // Requests this market's payment types with a delivery_method_id parameter whose value is
         // null. The result is passed to the callback through a TaskBinderEight wrapper.
         CommonUtilsKt.handleBearerRefreshJson(CommonUtilsKt.buildOAuthRequestWithDefaults("https://api.example/v2/markets/" + marketId + "/payment_types",
                 null, null, CollectionsKt.listOf(new Pair<>("delivery_method_id", null)), 3),
                 new TaskBinderEight(callBack));
         // Ratings are narrowed to float because RatingBar takes float values.
         float punctuality = (float) market.getDeliveryTimeRating();
         float quality = (float) market.getItemsQualityRating();
         float variety = (float) market.getItemsVarietyRating();
         ((RatingBar) activity.findViewCached(R.id.punctualityRatingBar)).setIsIndicator(true);
         ((RatingBar) activity.findViewCached(R.id.qualityRatingBar)).setIsIndicator(true);
         ((RatingBar) activity.findViewCached(R.id.varietyRatingBar)).setIsIndicator(true);
         RatingBar ratingBar = (RatingBar) activity.findViewCached(R.id.punctualityRatingBar);
         Intrinsics.checkNotNullExpressionValue(ratingBar, "punctualityRatingBar");
         ratingBar.setRating(punctuality);
         ratingBar = (RatingBar) activity.findViewCached(R.id.qualityRatingBar);
         Intrinsics.checkNotNullExpressionValue(ratingBar, "qualityRatingBar");
         ratingBar.setRating(quality);
         ratingBar = (RatingBar) activity.findViewCached(R.id.varietyRatingBar);
         Intrinsics.checkNotNullExpressionValue(ratingBar, "varietyRatingBar");
         ratingBar.setRating(variety);
         ratingBar = (RatingBar) activity.findViewCached(R.id.punctualityRatingBar);
         Intrinsics.checkNotNullExpressionValue(ratingBar, "punctualityRatingBar");
         // Each bar's content description is formatted from the same string resource with that
         // bar's own value, using the default locale. The resource is read again for every bar.
         String starsFormat = activity.getResources().getString(R.string.estrelas);
         Intrinsics.checkNotNullExpressionValue(starsFormat, "resources.getString(R.string.estrelas)");
         String description = String.format(starsFormat, Arrays.copyOf(new Object[]{Float.valueOf(punctuality)}, 1));
         Intrinsics.checkNotNullExpressionValue(description, "java.lang.String.format(format, *args)");
         ratingBar.setContentDescription(description);
         ratingBar = (RatingBar) activity.findViewCached(R.id.qualityRatingBar);
         Intrinsics.checkNotNullExpressionValue(ratingBar, "qualityRatingBar");
         starsFormat = activity.getResources().getString(R.string.estrelas);
         Intrinsics.checkNotNullExpressionValue(starsFormat, "resources.getString(R.string.estrelas)");
         description = String.format(starsFormat, Arrays.copyOf(new Object[]{Float.valueOf(quality)}, 1));
         Intrinsics.checkNotNullExpressionValue(description, "java.lang.String.format(format, *args)");
         ratingBar.setContentDescription(description);
         ratingBar = (RatingBar) activity.findViewCached(R.id.varietyRatingBar);
         Intrinsics.checkNotNullExpressionValue(ratingBar, "varietyRatingBar");
         starsFormat = activity.getResources().getString(R.string.estrelas);
         Intrinsics.checkNotNullExpressionValue(starsFormat, "resources.getString(R.string.estrelas)");
         description = String.format(starsFormat, Arrays.copyOf(new Object[]{Float.valueOf(variety)}, 1));
         Intrinsics.checkNotNullExpressionValue(description, "java.lang.String.format(format, *args)");
         ratingBar.setContentDescription(description);
      } else {
         // Within this method, only the failure path dismisses the progress dialog.
         CommonUtilsKt.dismissProgressDialog();

         BrandInfoActivity activity = this.activity;
         Intrinsics.checkNotNullParameter(activity, "context");
         // Any toast still held is cancelled and the holder is cleared before the new toast is
         // made.
         Toast previous = ToastHolder.toast;
         if (previous != null) {
            previous.cancel();
         }

         ToastHolder.toast = null;
         Toast toast = Toast.makeText(activity, "Ocorreram erros ao carregar as informa\u00e7\u00f5es do mercado", Toast.LENGTH_LONG);
         // The new toast is stored so the next message shown this way can cancel it.
         ToastHolder.toast = toast;
         if (toast != null) {
            toast.show();
         }
      }

      return Unit.INSTANCE;
   }
}
