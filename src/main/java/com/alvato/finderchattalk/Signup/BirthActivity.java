/*
 * Collects a birth date one digit per field, in the order two day digits, two month digits and
 * four year digits, then hands it on to the gender step. Every field but the first starts
 * disabled. afterTextChanged unlocks and focuses each next field in turn, narrows the digits that
 * field accepts from what came before, and enables Next once the last year digit is typed. On
 * Next, birthClick checks that all eight fields are filled, then openGenderActivity builds the
 * DDMMYYYY number and a zodiac sign from DDMM and forwards both with the name it received. onStart
 * stores the signed-in user's id in textUID.
 */
package com.alvato.finderchattalk.Signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.alvato.finderchattalk.MyBaseActivity;
import com.alvato.finderchattalk.R;

public class BirthActivity extends MyBaseActivity implements TextWatcher{

    public static String TAG = "BirthActivity";

    /**
     * Selector strings passed to getDate; any other string makes getDate return 0.
     */
    private static final String DAY_MONTH_YEAR = "DMY";
    private static final String DAY_MONTH = "DM";

    private FirebaseAuth mAuth;
    private FirebaseDatabase mDatabase;
    private String textUID;

    private Button btnNext;
    private EditText edtDay1, edtDay2, edtMonth1, edtMonth2, edtYear1, edtYear2, edtYear3, edtYear4;
    /**
     * Scratch copies of the eight field texts, overwritten on every getDate call.
     */
    private String d1, d2, m1, m2, y1, y2, y3, y4;
    private String day;
    private String month;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birth_regis);

        // Initialise Firebase authentication
        mAuth = FirebaseAuth.getInstance();

        // Method is to find id all widget which is used
        bindWidget();

        // Next btn need enter date to enable, so need to be disabled in the beginning
        btnNext.setEnabled(false);
        btnNext.setOnClickListener(v -> birthClick());

        //Method disable all editText except Day 1. In the begin all editText is disabled except day 1
        editTextEnable();
    }

    /**
     * One TextWatcher, this activity, is registered on all eight fields, and the Editable it
     * receives does not say which view changed, so afterTextChanged uses the focused view to tell
     * them apart.
     */
    private void bindWidget() {
            btnNext = findViewById(R.id.btnNext);
            edtDay1 = findViewById(R.id.edtDay1);
            edtDay2 = findViewById(R.id.edtDay2);
            edtMonth1 = findViewById(R.id.edtMonth1);
            edtMonth2 = findViewById(R.id.edtMonth2);
            edtYear1 = findViewById(R.id.edtYear1);
            edtYear2 = findViewById(R.id.edtYear2);
            edtYear3 = findViewById(R.id.edtYear3);
            edtYear4 = findViewById(R.id.edtYear4);

            // after bind, need to follow observer to check text changed
            edtDay1.addTextChangedListener(this);
            edtDay2.addTextChangedListener(this);
            edtMonth1.addTextChangedListener(this);
            edtMonth2.addTextChangedListener(this);
            edtYear1.addTextChangedListener(this);
            edtYear2.addTextChangedListener(this);
            edtYear3.addTextChangedListener(this);
            edtYear4.addTextChangedListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Check if user is signed in (non-null)
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);
    }

    /**
     * With no signed-in user textUID becomes an empty string rather than staying null.
     */
    private void updateUI(FirebaseUser currentUser) {
        if(currentUser != null) {
            textUID = currentUser.getUid();
        }
        else {
            textUID = "";
        }
    }


    /**
     * Next is enabled after the last year digit, but earlier digits can still be cleared
     * afterwards, so all eight are checked again here; if any is empty a toast is shown and the
     * screen stays open.
     */
    private void birthClick() {
        
        String day1 = edtDay1.getText().toString();
        String day2 = edtDay2.getText().toString();
        String month1 = edtMonth1.getText().toString();
        String month2 = edtMonth2.getText().toString();
        String year1 = edtYear1.getText().toString();
        String year2 = edtYear2.getText().toString();
        String year3 = edtYear3.getText().toString();
        String year4 = edtYear4.getText().toString();

        if (day1.isEmpty() || day2.isEmpty() || month1.isEmpty() || month2.isEmpty() || year1.isEmpty() || year2.isEmpty() || year3.isEmpty() || year4.isEmpty()) {
            Toast.makeText(this, "Please enter your birthday", Toast.LENGTH_LONG).show();
            return;
        }
        else {
            openGenderActivity();

            Log.d(TAG, "Birthday is : " + getDate(DAY_MONTH_YEAR));
            
        }

    }

    /**
     * The name extra is passed through unchanged, and getStringExtra gives null if the launching
     * intent lacked it. The birth extra is the parsed int as a string, so leading zeros are
     * dropped: day 05, month 03, year 1990 is sent as "5031990". finish() takes this screen off
     * the back stack, so Back from the gender screen does not return here.
     */
    private void openGenderActivity() {

        Log.d(TAG, "date: " + getDate(DAY_MONTH));

        String name = getIntent().getStringExtra("name_key");

        Intent genderIntent = new Intent(BirthActivity.this, GenderActivity.class);
        genderIntent.putExtra("name_key", name);
        genderIntent.putExtra("birth_key", String.valueOf(getDate(DAY_MONTH_YEAR)));
        genderIntent.putExtra("zodiac_key", getZodiac(getDate(DAY_MONTH)));
        startActivity(genderIntent);
        finish();
    }

    /**
     * Only the first day digit starts editable; afterTextChanged enables the others one at a time
     * as digits arrive.
     */
    private void editTextEnable() {
        edtDay1.setEnabled(true);
        edtDay2.setEnabled(false);
        edtMonth1.setEnabled(false);
        edtMonth2.setEnabled(false);
        edtYear1.setEnabled(false);
        edtYear2.setEnabled(false);
        edtYear3.setEnabled(false);
        edtYear4.setEnabled(false);
    }

    /**
     * Concatenates the digits and parses them. DAY_MONTH gives DDMM and DAY_MONTH_YEAR gives
     * DDMMYYYY. The largest value, 31129999, still fits in an int. Any other type returns 0.
     */
    private int getDate(String dateType) {
        d1 = edtDay1.getText().toString();
        d2 = edtDay2.getText().toString();
        m1 = edtMonth1.getText().toString();
        m2 = edtMonth2.getText().toString();
        y1 = edtYear1.getText().toString();
        y2 = edtYear2.getText().toString();
        y3 = edtYear3.getText().toString();
        y4 = edtYear4.getText().toString();

        // Parsing goes through Integer.valueOf, so leading zeros vanish: day 0 5 and month 0 3
        // join to "0503" and give 503. Day 2 5, month 1 2 gives 2512, which getZodiac reads as 25
        // December.
        int date = 0;

        switch(dateType)
        {
            case DAY_MONTH:
                date = Integer.valueOf(d1 + d2 + m1 + m2);
                break;

            case DAY_MONTH_YEAR:
                date = Integer.valueOf(d1 + d2 + m1 + m2 + y1 + y2 + y3 + y4);
                break;
        }

        return date;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s){
        String text = s.toString();

        // The focused field decides which case runs. Each case enables the next field and then
        // focuses it, so the next edit lands in the next case. A disabled view cannot take focus,
        // so setEnabled must come before requestFocus. No case runs while no field has focus.
        switch (getCurrentFocus() == null ? View.NO_ID : getCurrentFocus().getId())
        {
            case R.id.edtDay1:
                // A first day digit of 3 limits the second day digit to 0 or 1. A first digit of 0
                // limits it to 1 through 9. Any other first digit lifts the limit.
                if ( this.edtDay1.getEditableText().toString().contains("3")){
                    edtDay2.setKeyListener(DigitsKeyListener.getInstance("01"));
                }
                else if (this.edtDay1.getEditableText().toString().contains("0")) {
                    edtDay2.setKeyListener(DigitsKeyListener.getInstance("123456789"));
                }
                else {
                    edtDay2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                }
                edtDay2.setEnabled(true);
                edtDay2.requestFocus();

                break;

            // Moves on only when the second day digit is non-empty, so deleting it leaves focus on
            // this field.
            case R.id.edtDay2:
                    if (!edtDay2.getText().toString().isEmpty()){
                        edtMonth1.setEnabled(true);
                        edtMonth1.requestFocus();
                    }
                break;

            // A first month digit of 1 limits the second to 0 through 2, and 0 limits it to 1
            // through 9. Only these two digits set a limit here.
            case R.id.edtMonth1:
                if ( this.edtMonth1.getEditableText().toString().contains("1")){
                    edtMonth2.setKeyListener(DigitsKeyListener.getInstance("012"));
                }
                else if (this.edtMonth1.getEditableText().toString().contains("0")) {
                    edtMonth2.setKeyListener(DigitsKeyListener.getInstance("123456789"));
                }
                edtMonth2.setEnabled(true);
                edtMonth2.requestFocus();

                break;

            case R.id.edtMonth2:
                // Same rule as the second day digit: an empty field does not advance to the year.
                if (!edtMonth2.getText().toString().isEmpty()){
                    edtYear1.setEnabled(true);
                    edtYear1.requestFocus();
                }
                break;

            case R.id.edtYear1:
                // Years starting with 2 may only continue with 0. After "20" the third digit may
                // be 0 or 1, and after "201" the last digit may be 0 through 8. Other years lift
                // these limits.
                if ( this.edtYear1.getEditableText().toString().contains("2")){
                    edtYear2.setKeyListener(DigitsKeyListener.getInstance("0"));
                }
                else {
                    edtYear2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                }

                edtYear2.setEnabled(true);
                edtYear2.requestFocus();

                break;

            case R.id.edtYear2:
                // Both earlier digits are read, so the limit on the third digit applies only to
                // years beginning "20". For example, 2 then 0 allows 0 or 1 next, while 1 then 9
                // allows any digit.
                if ( this.edtYear1.getEditableText().toString().contains("2") && this.edtYear2.getEditableText().toString().contains("0")){
                    edtYear3.setKeyListener(DigitsKeyListener.getInstance("01"));
                }
                else {
                    edtYear3.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                }

                edtYear3.setEnabled(true);
                edtYear3.requestFocus();

                break;

            case R.id.edtYear3:
                // For example, typing 2, 0, 1 limits the last digit to 0 through 8, so the year
                // can go up to 2018.
                if ( this.edtYear1.getEditableText().toString().contains("2") && this.edtYear2.getEditableText().toString().contains("0") && this.edtYear3.getEditableText().toString().contains("1")){
                    edtYear4.setKeyListener(DigitsKeyListener.getInstance("012345678"));
                }
                else {
                    edtYear4.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                }

                edtYear4.setEnabled(true);
                edtYear4.requestFocus();
                break;

            case R.id.edtYear4:
                // Next is turned on only for a non-empty last digit. Clearing that digit later
                // does not turn Next off, which is why birthClick checks the fields again.
                if (!text.isEmpty()){
                    btnNext.setEnabled(true);
                    btnNext.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                }
                break;
        }

    }

    /**
     * Takes DDMM and swaps it to MMDD so that calendar order becomes numeric order. For example,
     * 2512 becomes 12 * 100 + 25 = 1225. That is above Sagittarius's upper bound of 1221, so the
     * result is Capricorn.
     */
    private String getZodiac(int num) {

        // Input is day then month (DDMM); ranges below are month then day (MMDD)
        num = num % 100 * 100 + num / 100;

        // Ranges are inclusive at both ends and run in calendar order from 20 January. For
        // example, 1503 becomes 315, which falls in Pisces.
        if (120 <= num && num <= 218) {
            return "Aquarius";
        }
        if (219 <= num && num <= 320) {
            return "Pisces";
        }
        if (321 <= num && num <= 419) {
            return "Aries";
        }
        if (420 <= num && num <= 520) {
            return "Taurus";
        }

        if (521 <= num && num <= 620) {
            return "Gemini";
        }

        if (621 <= num && num <= 722) {
            return "Cancer";
        }

        if (723 <= num && num <= 822) {
            return "Leo";
        }

        if (823 <= num && num <= 922) {
            return "Virgo";
        }

        if (923 <= num && num <= 1022) {
            return "Libra";
        }

        if (1023 <= num && num <= 1121) {
            return "Scorpio";
        }

        if (1122 <= num && num <= 1221) {
            return "Sagittarius";
        } else {
            // The else branch covers both ends of the year, 1222 through 1231 and 101 through 119,
            // and also any value matching no earlier range.
            return "Capricorn";
        }
    }

}
