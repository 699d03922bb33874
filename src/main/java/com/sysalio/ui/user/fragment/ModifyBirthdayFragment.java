/*
 * Edits the signed-in user's birthday month and day. The fields are filled from FusionField.user
 * when the activity is created. On confirm the input is validated, written back as a formatted
 * date string and reported through the host's onCommit. Each rejection goes to notifyMessage
 * instead and leaves the stored birthday unchanged. The host activity must implement
 * CommitListener, which onAttach checks.
 */
package com.sysalio.ui.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.configuration.UserPref;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ModifyBirthdayFragment extends Fragment implements View.OnClickListener {

    private String TAG = "Sysalio - ModifyNickNameFragment";
    private EditText mMonthET;
    private EditText mDayET;
    private Button mConfirmBT;
    private CommitListener mListener;

    public static ModifyBirthdayFragment newInstance() {
        ModifyBirthdayFragment fragment = new ModifyBirthdayFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");
        // The views are looked up through the activity; the fragment's layout has already been
        // inflated by onCreateView.
        mMonthET = (EditText) getActivity().findViewById(R.id.e_month);
        mDayET = (EditText) getActivity().findViewById(R.id.e_day);
        // The stored month is zero-based, so 0 is shown as 1.
        mMonthET.setText("" + (FusionField.user.getBirthdayMonth() + 1));
        mDayET.setText(FusionField.user.getBirthdayDay() + "");
        mConfirmBT = (Button) getActivity().findViewById(R.id.b_confirm);
        mConfirmBT.setOnClickListener(this);

        ((UserPref) (PrefFactory.get("sysalio_user_property"))).getUserBirthday();

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement CommitListener fails here with a clearer message.
            mListener = (CommitListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CommitListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        return inflater.inflate(R.layout.modify_birthday_fragment, container, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b_confirm) {
            String month = mMonthET.getText().toString();
            String day = mDayET.getText().toString();
            // Empty input gets the "enter birthday" message; every range failure below gets the
            // "invalid birthday" message.
            if (StringUtil.isEmpty(month) || StringUtil.isEmpty(day)) {
                mListener.notifyMessage("请输入生日");
                return;
            }

            // Input that cannot be parsed becomes 0 and fails the range checks below.
            int monthInt = parseNumber(month);
            // Only 1 to 12 passes, e.g. "13" or "abc" (parsed as 0) is rejected.
            if (monthInt > 12 || monthInt < 1) {
                mListener.notifyMessage("请输入正确的生日");
                return;
            }

            int dayint = parseNumber(day);

            if (dayint > 31 || dayint < 1) {
                mListener.notifyMessage("请输入正确的生日");
                return;
            }
            // February allows 29 whatever the year, so 2/29 passes and 2/30 is rejected.
            if (monthInt == 2 && dayint > 29) {
                mListener.notifyMessage("请输入正确的生日");
                return;
            }

            // The 30-day months reject 31, e.g. 4/31; other months allow up to 31.
            if ((monthInt == 4 || monthInt == 6 || monthInt == 9 || monthInt == 11) && dayint > 30) {
                 mListener.notifyMessage("请输入正确的生日");
                return;
            }

            // The year is fixed at 2000, a leap year, so 2/29 stays a real date. The time of day
            // keeps the current values from getInstance.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // Calendar months are zero-based: input 3 becomes 2, which is March.
            calendar.set(2000, monthInt - 1, dayint);

            Date date = calendar.getTime();
            LogX.trace(TAG, "date: " + date.toString());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA);
            FusionField.user.setBirthday(format.format(date));
            mListener.onCommit();
        }
    }

    /**
     * Returns 0 for anything Integer.parseInt rejects, such as " 5" with a space.
     */
    private static int parseNumber(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
