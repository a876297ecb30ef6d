/*
 * Holds one row of a payment-choice list, either a section header or a payment entry. The type
 * code tells the two apart: HEAD_SECTION is 0 and PAGAMENTO is 2. The constructor turns a section
 * key into a display label. "credit", "debit" and "online" have their own labels, and any other
 * non-empty key becomes "Vale". A null or empty key leaves the label null.
 */
package caltanor.fgl.com.caltanor;

import androidx.annotation.Keep;

import caltanor.fgl.com.caltanor.model.PaymentType;

@Keep
public class SectionPagamentoItem {
    public static final int HEAD_SECTION = 0;
    public static final int PAGAMENTO = 2;
    private String sessao;
    private final int type;
    private final PaymentType paymentType;

    public SectionPagamentoItem(int type, String sessao, PaymentType paymentType) {
        this.type = type;
        if (sessao != null && !sessao.isEmpty()) {
            String s;
            switch (sessao) {
                case "credit":
                    s = "Crédito";
                    break;
                case "debit":
                    s = "Débito";
                    break;
                case "online":
                    s = "Pagamento Online";
                    break;
                default:
                    s = "Vale";
                    break;
            }
            this.sessao = s;
        }
        this.paymentType = paymentType;
    }

    public int getType() {
        return type;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getSessao() {return sessao;}
}
