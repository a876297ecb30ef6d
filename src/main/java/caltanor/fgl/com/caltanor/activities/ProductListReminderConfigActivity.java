package caltanor.fgl.com.caltanor.activities;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dpro.widgets.WeekdaysPicker;
import com.github.kittinunf.fuel.core.Method;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.api.callbacks.ErrorFlowAction;
import app.api.callbacks.ResultHandlerFive;
import app.api.callbacks.ToastHolder;
import app.catalog.AppPreferences;
import app.model.period.Period;
import app.ui.callbacks.PeriodChangeHandler;
import app.ui.callbacks.PeriodRadioListener;
import app.ui.callbacks.ReminderPeriodListener;
import app.ui.callbacks.ReminderScheduleCallback;
import app.ui.callbacks.WeekdaySelectionListener;
import app.util.CommonUtilsKt;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.vasconcelos.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reminder settings of one shopping list (extra "list_id"). The reminder comes either on one day of
 * the week, or every N days: weekly, biweekly and monthly are 7, 15 and 30 days, "other" is a count
 * times a unit from the period spinner. It is sent at the chosen notification time. The saved
 * reminder is loaded on opening and sent back by the save button.
 */
public final class ProductListReminderConfigActivity extends AppCompatActivity {
    /**
     * Day of the week as the weekdays picker numbers it (java.util.Calendar: SUNDAY = 1 .. SATURDAY = 7).
     */
    public Integer selectedWeekday;
    /**
     * Interval between reminders, in days.
     */
    public Integer timeInterval;
    /**
     * Notification time: "HH:mm" when picked here, or as the server sent it.
     */
    public String sendTime;
    /**
     * Units of the custom interval, in the spinner's order. The first is one day, so a number of
     * days written into the count field keeps its meaning while the spinner is on it.
     */
    public List<Period> periodTypes;
    /**
     * True while the reminder is set by period, false while it is set by weekday.
     */
    public boolean periodMode;
    public int listId;
    public final AppPreferences preferences;
    public HashMap viewCache;

    public ProductListReminderConfigActivity() {
        this.preferences = CaltanorApplication.Accessors.getDatabase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_reminder_config_activity);
        listId = getIntent().getIntExtra("list_id", 0);
        periodTypes = Arrays.asList(
                new Period(1, getString(R.string.reminder_unit_days)),
                new Period(7, getString(R.string.reminder_unit_weeks)),
                new Period(30, getString(R.string.reminder_unit_months)));

        ((WeekdaysPicker) findCachedView(R.id.weekdaysPicker)).setOnWeekdaysChangeListener(new WeekdaySelectionListener(this));
        ((RadioGroup) findCachedView(R.id.periodRadioGroup)).setOnCheckedChangeListener(new PeriodRadioListener(this));
        ((RadioGroup) findCachedView(R.id.reminderModeRadioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.periodModeRadioButton) {
                    showPeriodMode();
                } else {
                    showWeekdaysMode();
                }
                refreshReminderSummary();
            }
        });

        Spinner periodTypeSpinner = (Spinner) findCachedView(R.id.periodTypeSpinner);
        ArrayAdapter<Period> periodAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, periodTypes);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodTypeSpinner.setAdapter(periodAdapter);
        final PeriodChangeHandler periodChangeHandler = new PeriodChangeHandler(this);
        periodTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The unit only counts for a custom period; the spinner's first selection on
                // layout must not clear a preset interval.
                if (isCustomPeriodShown()) {
                    periodChangeHandler.invoke(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        final ReminderPeriodListener periodListener = new ReminderPeriodListener(this);
        ((EditText) findCachedView(R.id.periodValueEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isCustomPeriodShown()) {
                    periodListener.invoke(s.toString());
                }
            }
        });

        ((EditText) findCachedView(R.id.notificationTimeEditText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickSendTime();
            }
        });

        showWeekdaysMode();
        refreshReminderSummary();
        loadReminder();
    }

    /**
     * Asks the server for the list's saved reminder. The reply (weekday, time_interval, send_time)
     * is restored by ReminderScheduleCallback; on error the screen keeps its blank state.
     */
    public final void loadReminder() {
        String url = "https://api.shop.example/v2/market_lists/" + listId + "/reminder";
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildMerconnectOAuthRequest(url, Method.GET, null, null),
                new ResultHandlerFive(new ReminderScheduleCallback(this)));
    }

    public final void showWeekdaysMode() {
        periodMode = false;
        ((RadioGroup) findCachedView(R.id.reminderModeRadioGroup)).check(R.id.weekdayModeRadioButton);
        findCachedView(R.id.weekdaysPicker).setVisibility(View.VISIBLE);
        findCachedView(R.id.periodContainer).setVisibility(View.GONE);
    }

    public final void showPeriodMode() {
        periodMode = true;
        ((RadioGroup) findCachedView(R.id.reminderModeRadioGroup)).check(R.id.periodModeRadioButton);
        findCachedView(R.id.weekdaysPicker).setVisibility(View.GONE);
        findCachedView(R.id.periodContainer).setVisibility(View.VISIBLE);
    }

    public final boolean isCustomPeriodShown() {
        LinearLayout otherPeriodContainer = (LinearLayout) findCachedView(R.id.otherPeriodContainer);
        return periodMode && otherPeriodContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Describes the reminder as it would be saved, e.g. "a cada 15 dia(s), às 09:00".
     */
    public final void refreshReminderSummary() {
        String time = sendTime != null && !sendTime.isEmpty() ? sendTime : getString(R.string.reminder_no_time);
        String summary;
        if (!periodMode && selectedWeekday != null) {
            summary = getString(R.string.reminder_summary_weekday, weekdayName(selectedWeekday), time);
        } else if (periodMode && timeInterval != null && timeInterval > 0) {
            summary = getString(R.string.reminder_summary_period, timeInterval, time);
        } else {
            summary = getString(R.string.reminder_summary_incomplete);
        }
        ((TextView) findCachedView(R.id.reminderSummaryTextView)).setText(summary);
    }

    private static String weekdayName(int day) {
        String[] names = new DateFormatSymbols(new Locale("pt", "BR")).getWeekdays();
        return day >= Calendar.SUNDAY && day <= Calendar.SATURDAY ? names[day] : String.valueOf(day);
    }

    private void pickSendTime() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        // A time already chosen (or received as "HH:mm…") opens the picker on it.
        if (sendTime != null && sendTime.matches("\\d{1,2}:\\d{2}.*")) {
            String[] parts = sendTime.split(":");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1].substring(0, 2));
        }
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minuteOfHour) {
                sendTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour);
                ((EditText) findCachedView(R.id.notificationTimeEditText)).setText(sendTime);
                refreshReminderSummary();
            }
        }, hour, minute, true).show();
    }

    /**
     * Sends the reminder: the weekday in weekday mode or the interval in period mode (the other one
     * as null), and the notification time. Closes the screen once the server accepts it.
     */
    public final void saveReminder(View view) {
        Integer weekday = periodMode ? null : selectedWeekday;
        Integer interval = periodMode ? timeInterval : null;
        if (weekday == null && (interval == null || interval <= 0)) {
            showToast(getString(R.string.reminder_missing_schedule));
            return;
        }
        if (sendTime == null || sendTime.isEmpty()) {
            showToast(getString(R.string.reminder_missing_time));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("phone_number", CommonUtilsKt.unmask(preferences.getString("TELEFONE1")));
            body.put("weekday", weekday != null ? weekday : JSONObject.NULL);
            body.put("time_interval", interval != null ? interval : JSONObject.NULL);
            body.put("send_time", sendTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonUtilsKt.showProgressDialog(this, getString(R.string.aguarde));
        String url = "https://api.shop.example/v2/market_lists/" + listId + "/reminder";
        CommonUtilsKt.handleBearerRefreshJson(
                CommonUtilsKt.buildMerconnectOAuthRequest(url, Method.POST, body.toString(), null),
                new ErrorFlowAction(new ReminderSavedCallback()));
    }

    public final void back(View view) {
        onBackPressed();
    }

    private void showToast(String text) {
        Toast previousToast = ToastHolder.toast;
        if (previousToast != null) {
            previousToast.cancel();
        }
        ToastHolder.toast = null;
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        ToastHolder.toast = toast;
        toast.show();
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Null means the reminder was saved; anything else is the error text.
     */
    private final class ReminderSavedCallback extends Lambda<Unit> implements Function1<String, Unit> {
        ReminderSavedCallback() {
            super(1);
        }

        @Override
        public Unit invoke(String error) {
            CommonUtilsKt.dismissProgressDialog();
            if (error == null) {
                showToast(getString(R.string.reminder_saved));
                finish();
            } else {
                showToast(getString(R.string.reminder_save_error, error));
            }
            return Unit.INSTANCE;
        }
    }
}
