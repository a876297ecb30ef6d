/*
 * Runs when a payment type is tapped in PaymentTypesActivity. The checks run in a fixed order: the
 * type's maximum order value, then installments, then the "cash" company. The first match decides,
 * so a cash type that has installments goes down the installment path. Each path ends in one of
 * three ways: a toast, a dialog whose listeners finish the choice, or returning the type at once
 * and finishing the activity. The order total always comes from the shared Order singleton.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import app.catalog.AlertDialogs;
import app.api.callbacks.ToastHolder;
import app.util.CommonUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import caltanor.fgl.com.caltanor.activities.PaymentTypesActivity;
import caltanor.fgl.com.caltanor.model.PaymentType;
import caltanor.fgl.com.caltanor.singletons.Order;
import caltanor.fgl.com.vasconcelos.R;

/**
 * Handles a tap on a payment type in PaymentTypesActivity.
 * Checks the order limit, offers installments or asks for the cash change.
 */
public final class PaymentTypeClickHandler extends Lambda<Unit>
    implements Function1<PaymentType, Unit> {
    public final PaymentTypesActivity activity;
    public PaymentTypeClickHandler(PaymentTypesActivity activity) { super(1); this.activity = activity; }

    @Override
    public Unit invoke(PaymentType obj) {
        PaymentType it = (PaymentType)obj;
        Intrinsics.checkNotNullParameter(it, "it");
                // A null maximum means no limit. With a maximum of 100 and a total of 120, only
                // the toast is shown and nothing is returned. A total equal to the maximum is
                // allowed.
                if (it.getMaxOrderValue() != null && it.getMaxOrderValue() < Order.Companion.getInstance().getTotalPrice()) {
                    PaymentTypesActivity paymentTypesActivity3 = this.activity;
                    Intrinsics.checkNotNullParameter(paymentTypesActivity3, "context");
                    Toast toast3 = ToastHolder.toast;
                    if (toast3 != null) {
                        toast3.cancel();
                    }
                    ToastHolder.toast = null;
                    ToastHolder.toast = Toast.makeText(paymentTypesActivity3, "O valor máximo para pedidos com essa forma de pagamento foi excedido.", Toast.LENGTH_LONG);
                    Toast toast4 = ToastHolder.toast;
                    if (toast4 != null) {
                        toast4.show();
                    }
                } else if (it.hasInstallments()) {
                    PaymentTypesActivity paymentTypesActivity2 = this.activity;
                    int none = PaymentTypesActivity.NONE;
                    Objects.requireNonNull(paymentTypesActivity2);
                    // The total is read once and used by both passes over the installment list
                    // below.
                    double totalPrice = Order.Companion.getInstance().getTotalPrice();
                    // Installments the customer may choose for this total
                    Iterable installmentList = it.getInstallmentList();
                    ArrayList arrayList2;
                    // A null installment list leaves the offer list null, so the type is returned
                    // directly further down.
                    if (installmentList != null) {
                        arrayList2 = new ArrayList();
                        for (Object element : installmentList) {
                            PaymentType.Installment installment = (PaymentType.Installment)element;
                            Double minValue = installment.getMinValue();
                            // An installment is offered when its minimum is at or below the total. The
                            // single-parcel option is always offered, and a missing minimum counts
                            // as 0. With a total of 150, a minimum of 100 is offered, and a
                            // minimum of 200 is hidden unless it has one parcel.
                            if ((minValue != null ? minValue.doubleValue() : 0.0) <= totalPrice || installment.getNumberOfParcels() == 1) {
                                arrayList2.add(element);
                            }
                        }
                    } else {
                        arrayList2 = null;
                    }

                    // First installment the total is still too low for
                    Object found = null;
                    Iterable installmentList2 = it.getInstallmentList();
                    if (installmentList2 != null) {
                        Iterator it2 = installmentList2.iterator();
                        while (it2.hasNext()) {
                            Object next = it2.next();
                            PaymentType.Installment installment2 = (PaymentType.Installment)next;
                            Double minValue2 = installment2.getMinValue();

                            // This takes the first hidden multi-parcel option whose minimum is
                            // strictly above the total, and only that one gets the hint toast. A
                            // minimum exactly equal to the total is offered above and not
                            // hinted here.
                            if ((minValue2 != null ? minValue2.doubleValue() : 0.0) > totalPrice && installment2.getNumberOfParcels() != 1) {
                                found = next; break;
                            }
                        }
                    }
                    PaymentType.Installment installment3 = (PaymentType.Installment)found;
                    if (installment3 != null) {
                        Double minValue3 = installment3.getMinValue();
                        // With a minimum of 200 and a total of 150, the missing value is 50. The
                        // format string receives the missing value first and the parcel count
                        // second.
                        double missingValue = (minValue3 != null ? minValue3.doubleValue() : 0.0) - totalPrice;
                        String format = paymentTypesActivity2.getString(R.string.mensagemParcelamento);
                        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.mensagemParcelamento)");
                        String totalPriceText = String.format(format, new Object[]{missingValue, installment3.getNumberOfParcels()});
                        // This toast uses the application context, while the other toasts in this
                        // class use the activity.
                        Context applicationContext = paymentTypesActivity2.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                        Intrinsics.checkNotNullParameter(applicationContext, "context");
                        Toast toast = ToastHolder.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        ToastHolder.toast = null;
                        ToastHolder.toast = Toast.makeText(applicationContext, totalPriceText, Toast.LENGTH_LONG);
                        Toast toast2 = ToastHolder.toast;
                        if (toast2 != null) {
                            toast2.show();
                        }
                    }
                    // The hint toast and the choice dialog can both appear. The toast does not
                    // stop the dialog.
                    if (arrayList2 != null && !arrayList2.isEmpty()) {
                        // InstallmentSelectionListener receives the activity and the tapped type
                        // to act on the chosen entry.
                        AlertDialogs.showSingleChoice(paymentTypesActivity2, paymentTypesActivity2.getString(R.string.parcelamento), true, arrayList2, new InstallmentSelectionListener(paymentTypesActivity2, it));
                    } else {
                        // If no installment is offered, the type is returned with no installment
                        // and the activity finishes.
                        PaymentTypesActivity.returnPaymentType(paymentTypesActivity2, it, null);
                        paymentTypesActivity2.finish();
                    }
                } else if (Intrinsics.areEqual(it.getCompany(), "cash")) {
                    PaymentTypesActivity paymentTypesActivity = this.activity;
                    int none = PaymentTypesActivity.NONE;
                    Objects.requireNonNull(paymentTypesActivity);
                    // The cash dialog asks about change. CashChangeConfirmListener checks the
                    // typed amount, and the negative button hands the type to
                    // PaymentTypeConfirmListener without an amount.
                    AlertDialog.Builder builder = new AlertDialog.Builder(paymentTypesActivity, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle(R.string.pagamentoDinheiro);
                    builder.setMessage(R.string.trocoMessage);
                    EditText editText = new EditText(paymentTypesActivity);
                    // The keyboard offers digits only.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    builder.setView(editText);
                    builder.setPositiveButton(R.string.confirma, new CashChangeConfirmListener(paymentTypesActivity, editText, it));
                    builder.setNegativeButton(R.string.naoPrecisa, new PaymentTypeConfirmListener(paymentTypesActivity, it));
                    Dialog dialog = builder.create();
                    Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
                    dialog.show();
                    // The announcement runs after the dialog is shown. Any exception it throws is
                    // only printed, so the dialog stays open.
                    try {
                        CommonUtilsKt.announceAccessibility(paymentTypesActivity.getApplicationContext(), paymentTypesActivity.getResources().getString(R.string.trocoMessage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Types with no limit problem, no installments and a company other than "cash"
                    // are returned straight away.
                    PaymentTypesActivity.returnPaymentType(this.activity, it, null);
                    this.activity.finish();
                }
        return Unit.INSTANCE;
    }
}
