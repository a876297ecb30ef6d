package caltanor.fgl.com.caltanor.enums;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import caltanor.fgl.com.vasconcelos.R;

/**
 * Entries of the main menu. MainMenuItemHandler dispatches on the ordinal, so the declaration
 * order is fixed: 0 orders, 1 shopping lists (not listed by MainMenuActivity, no action),
 * 2 market info, 3 club info, 4 help, 5 privacy, 6 club logout.
 */
@Keep
public enum MainMenuItem {
    ORDERS(R.string.main_menu_orders, "Acompanhe os seus pedidos", R.drawable.ic_main_menu_orders),
    SHOPPING_LISTS(R.string.main_menu_shopping_lists, "Suas listas de compras", R.drawable.ic_main_menu_shopping_lists),
    MARKET_INFO(R.string.main_menu_market_info, "Endereços, contatos, horários e formas de pagamento", R.drawable.ic_main_menu_market_info),
    CRM(R.string.main_menu_crm, "Saiba como funciona o clube de vantagens", R.drawable.ic_main_menu_crm),
    HELP(R.string.main_menu_help, "Tire suas dúvidas sobre o aplicativo", R.drawable.ic_main_menu_help),
    PRIVACY(R.string.main_menu_privacy, "Política de privacidade e os seus dados", R.drawable.ic_main_menu_privacy),
    LOGOUT(R.string.main_menu_logout, "Desconectar a sua conta do clube", R.drawable.ic_main_menu_logout);

    private final int displayNameResourceId;
    private final String descriptionText;
    private final int iconImageId;

    MainMenuItem(int displayNameResourceId, String descriptionText, int iconImageId) {
        this.displayNameResourceId = displayNameResourceId;
        this.descriptionText = descriptionText;
        this.iconImageId = iconImageId;
    }

    public final String getDisplayName(Context context) {
        return context.getString(this.displayNameResourceId);
    }

    /**
     * The line shown under the name.
     */
    public final String getDescriptionText() {
        return this.descriptionText;
    }

    /**
     * Context.getDrawable(int) needs API 21 or higher.
     */
    public final Drawable getImage(Context context) {
        return context.getDrawable(this.iconImageId);
    }
}
