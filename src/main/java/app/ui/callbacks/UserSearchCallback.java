/*
 * Handles the result of looking up a user by the query typed on a shared list screen, after
 * dismissing the progress dialog. A found user leads to a yes/no dialog naming them, whose answer
 * goes to InviteSender with the same query. Otherwise a not-found dialog shows the query formatted
 * as a phone number and passes the answer to InviteNotFoundListener.
 */
package app.ui.callbacks;

import app.catalog.AlertDialogs;
import app.util.CommonUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.ProductListDetailActivity;
import caltanor.fgl.com.caltanor.model.UserProfile;
import caltanor.fgl.com.vasconcelos.R;

public final class UserSearchCallback extends Lambda<Unit> implements Function2<UserProfile, String, Unit> {
    public final ProductListDetailActivity activity;
    public final String query;

    @Override
    public Unit invoke(UserProfile user, String error) {
        CommonUtilsKt.dismissProgressDialog();
        // A null user counts as not found even when there is no error, and a found user without a
        // name is shown with an empty name.
        if (error == null && user != null) {
            String name = user.getName();
            String userName = name == null ? "" : name;
            String title = activity.getString(R.string.usuarioEncontrado);
            String format = activity.getString(R.string.desejaConvidarPessoa);
            AlertDialogs.showYesNo(activity, title, String.format(format, userName),
                    new InviteSender(activity, query));
        } else {
            String title = activity.getString(R.string.usuarioNaoEncontrado);
            String format = activity.getString(R.string.desejaConvidarPessoaNaoEncontrada);
            AlertDialogs.showYesNo(activity, title, String.format(format, CommonUtilsKt.formatPhone(query)),
                    new InviteNotFoundListener(activity));
        }
        return Unit.INSTANCE;
    }

    public UserSearchCallback(ProductListDetailActivity activity, String query) {
        super(2);
        this.activity = activity;
        this.query = query;
    }
}
