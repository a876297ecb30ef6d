/*
 * Value type for one PaymentTypeAdapter entry: either a section header, marked by a non-null
 * title, or a payment row carrying a PaymentType. Equality compares both fields with null-aware
 * checks, and hashCode follows the same two fields.
 */
package app.adapters;

import java.util.Objects;

import caltanor.fgl.com.caltanor.model.PaymentType;

public final class PaymentTypeItem {
    public final PaymentType paymentType;
    public final String title;

    public PaymentTypeItem(PaymentType paymentType, String title) {
        this.paymentType = paymentType;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaymentTypeItem)) return false;
        PaymentTypeItem paymentTypeItem = (PaymentTypeItem) other;
        return Objects.equals(paymentType, paymentTypeItem.paymentType) && Objects.equals(title, paymentTypeItem.title);
    }

    @Override
    public int hashCode() {
        PaymentType type = paymentType;
        // Null fields contribute 0. For example, a type hashing to 2 and a title hashing to 5 give
        // 2 * 31 + 5 = 67, while a header with no type gives just the title's hash.
        int result = ((type != null) ? type.hashCode() : 0) * 31;
        String str = title;
        if (str != null) {
            result = result + str.hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PaymentTypeItem(paymentType=");
        sb.append(paymentType);
        sb.append(", title=");
        sb.append(title);
        sb.append(")");
        return sb.toString();
    }
}
