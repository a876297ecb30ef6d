package unnamed;

import app.ui.callbacks.InformationFormBuilder;
import app.ui.callbacks.InformationLoader;

import caltanor.fgl.com.caltanor.activities.InformationActivity;

/**
 * target must be an InformationFormBuilder. Both variants save through its activity and use the
 * event only for the check.
 */
public final class InformationClickHandler extends o0.r.c.j implements o0.r.b.l<c0.a.a.e.d, o0.m> {
    public final int variant;
    public final Object target;

    public InformationClickHandler(int i, Object obj) {
        super(1);
        this.variant = i;
        this.target = obj;
    }

    // Variant 0 saves without a follow-up action, variant 1 reloads the information afterwards.
    @Override
    public final Object d(Object obj) {
        int i = this.variant;
        if (i == 0) {
            c0.a.a.e.d event = (c0.a.a.e.d) obj;
            o0.r.c.i.e(event, "it");
            InformationActivity activity = ((InformationFormBuilder) this.target).activity;
            int requestCode = InformationActivity.REQUEST_CODE;
            activity.saveInformation(null);
            return o0.m.a;
        } else if (i == 1) {
            c0.a.a.e.d event = (c0.a.a.e.d) obj;
            o0.r.c.i.e(event, "it");
            InformationActivity activity = ((InformationFormBuilder) this.target).activity;
            int requestCode = InformationActivity.REQUEST_CODE;
            // The loader wraps the same activity that saves, so the reload acts on that screen.
            activity.saveInformation(new InformationLoader(activity));
            return o0.m.a;
        } else {
            // Other variants raise a NullPointerException.
            throw null;
        }
    }
}
