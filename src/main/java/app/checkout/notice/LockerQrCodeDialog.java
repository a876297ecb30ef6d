/*
 * Shows a locker token both as text and as a QR code image in a title-less dialog. The token is
 * set at construction and read in onCreate, which builds an image URL from it and lets Glide fetch
 * and display the picture.
 */
package app.checkout.notice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.vasconcelos.R;

public final class LockerQrCodeDialog extends Dialog {
    public final String lockerToken;

    public LockerQrCodeDialog(Context activityContext, String lockerToken) {
        super(activityContext, R.style.DeliveryMethodsDialog);
        this.lockerToken = lockerToken;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.locker_qr_code_dialog);

        TextView lockerTokenTextView = (TextView) findViewById(R.id.lockerTokenTextView);
        lockerTokenTextView.setText(lockerToken);

        // The QR image is drawn by a remote service from this query string, and the token is its
        // last parameter.
        String qrcodeDataField = "https://chart.googleapis.com/chart?chs=300x300&cht=qr&chl=" + lockerToken;
        qrcodeDataField = app.util.HostSetting.localize(qrcodeDataField);

        // Glide is bound to the application context rather than the dialog, so the load follows
        // the app's lifecycle, not this dialog's.
        Glide.with(CaltanorApplication.Accessors.getAppContext())
                .load(qrcodeDataField)
                .into((ImageView) findViewById(R.id.qrcodeImageView));


    }

    @Override
    public void show() {
        super.show();
        // Clearing the window background after super.show() leaves only the layout's own drawing
        // visible. getWindow() may return null, hence the check.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }
}
