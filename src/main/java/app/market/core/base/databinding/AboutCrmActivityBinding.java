/*
 * Holds the views of the about screen's layout: the constructor stores its seven arguments in
 * final fields, one each, and callers read those fields directly for as long as the binding lives.
 */
package app.market.core.base.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of about_crm_activity. AboutCRMActivity inflates the layout, checks each view and hands
 * them over; this class only holds them.
 */
public final class AboutCrmActivityBinding {
    public final ConstraintLayout root;
    public final TextView descriptionTextView;
    public final ImageView imgAbout;
    public final TabLayout infoTabLayout;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    public final AppBarLayout toolbarLayout;

    /**
     * Arguments are kept exactly as given, with no null checks or view lookups, so a null view
     * passed in stays null in its field until someone reads it.
     */
    public AboutCrmActivityBinding(ConstraintLayout root, TextView descriptionTextView, ImageView imgAbout,
                                   TabLayout infoTabLayout, TextView titleTextView, Toolbar toolbar,
                                   AppBarLayout toolbarLayout) {
        this.root = root;
        this.descriptionTextView = descriptionTextView;
        this.imgAbout = imgAbout;
        this.infoTabLayout = infoTabLayout;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }
}
