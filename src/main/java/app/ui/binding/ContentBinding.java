/*
 * Inflates address_activity and finds its nine child views by id once, keeping them with the root
 * in final fields. The private constructor leaves inflate as the only way to build one; it casts
 * the layout's top view to LinearLayout, so a layout with a different root type throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;

import caltanor.fgl.com.vasconcelos.R;

/**
 * View holder of AddressActivity's layout (address_activity). AddressActivity and its callbacks reach the views
 * through these fields.
 */
public final class ContentBinding {
    public final LinearLayout root;
    public final TextView tipTextView;
    public final LinearLayout cepEditTextContainer;
    public final EditText editTextCEP;
    public final CardView autocompleteCardview;
    public final LinearLayout buttonsLinearLayout;
    public final Button findMarketsButton;
    public final Button drivethruSelect;
    public final ProgressBar loadingTabBar;
    public final TabLayout bottomTabMenu;

    /**
     * A lookup whose id is missing from the layout yields null, which is stored as is and only
     * fails when the field is used.
     */
    private ContentBinding(LinearLayout root) {
        this.root = root;
        this.tipTextView = root.findViewById(R.id.tipTextView);
        this.cepEditTextContainer = root.findViewById(R.id.cepEditTextContainer);
        this.editTextCEP = root.findViewById(R.id.editTextCEP);
        this.autocompleteCardview = root.findViewById(R.id.autocompleteCardview);
        this.buttonsLinearLayout = root.findViewById(R.id.buttonsLinearLayout);
        this.findMarketsButton = root.findViewById(R.id.findMarketsButton);
        this.drivethruSelect = root.findViewById(R.id.drivethruSelect);
        this.loadingTabBar = root.findViewById(R.id.loadingTabBar);
        this.bottomTabMenu = root.findViewById(R.id.bottomTabMenu);
    }

    public static ContentBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached and its
        // layout_ attributes are ignored; the caller must attach it itself.
        return new ContentBinding((LinearLayout) inflater.inflate(R.layout.address_activity, null, false));
    }
}
