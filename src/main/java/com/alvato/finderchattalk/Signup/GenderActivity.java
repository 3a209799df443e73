/*
 * Lets the user choose one of two toggle buttons as gender and forwards that choice to the profile
 * picture step, together with the name, birth and zodiac extras received from the birth step. The
 * toggle listeners keep the two buttons mutually exclusive and enable Next. genderClick then
 * confirms a choice before openProfilePicActivity builds the intent and finishes this screen.
 */
package com.alvato.finderchattalk.Signup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.alvato.finderchattalk.R;

public class GenderActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private FirebaseDatabase mDatabase;
    private String textUID;


    private ToggleButton btnMan, btnWoman;
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gender_regis);

        mDatabase =  FirebaseDatabase.getInstance();
        mAuth = FirebaseAuth.getInstance();

        // Bind gender buttons and button Next
        btnMan = findViewById(R.id.btnMan);
        btnWoman = findViewById(R.id.btnWoman);
        btnNext = findViewById(R.id.btnNext);

        genderButtonChoose();

        // Button going next step checks that one gender is chosen
        btnNext.setOnClickListener(v -> genderClick());

       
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

    // Choose gender human
    private void genderButtonChoose() {

        // A ToggleButton flips its own state before the click listener runs; setting it checked
        // here means tapping an already chosen button keeps it chosen instead of clearing it.
        btnMan.setOnClickListener(v -> {
            btnMan.setChecked(true);
            btnWoman.setChecked(false);

            btnMan.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            btnWoman.setBackgroundColor(getResources().getColor(R.color.colorLightGray));

            btnNext.setEnabled(true);
            btnNext.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        });

        btnWoman.setOnClickListener(v -> {
            btnMan.setChecked(false);
            btnWoman.setChecked(true);

            btnMan.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
            btnWoman.setBackgroundColor(getResources().getColor(R.color.colorAccent));

            btnNext.setEnabled(true);
            btnNext.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        });
    }

    /**
     * Neither button being checked shows a toast and stays on this screen.
     */
    private void genderClick() {

        if (btnMan.isChecked() || btnWoman.isChecked()) {
            openProfilePicActivity();
        }
        else {
            Toast.makeText(this,"Please select your gender", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * After any tap the listeners leave exactly one button checked, so "Not Sure" is reached only
     * if neither was tapped, a case genderClick stops before this is called.
     */
    private String checkGender() {
        if (btnMan.isChecked() && !btnWoman.isChecked()){
            return "Man";
        }
        else if (!btnMan.isChecked() && btnWoman.isChecked()) {
            return "Woman";
        } else {
            return "Not Sure";
        }
    }

    /**
     * The three earlier extras are copied through by key; any that are missing are forwarded as
     * null.
     */
    private void openProfilePicActivity() {

        String name = getIntent().getStringExtra("name_key");
        String birth = getIntent().getStringExtra("birth_key");
        String zodiac  = getIntent().getStringExtra("zodiac_key");

        Intent profilePicIntent = new Intent(GenderActivity.this, ProfilePicActivity.class);
        profilePicIntent.putExtra("name_key", name);
        profilePicIntent.putExtra("birth_key", birth);
        profilePicIntent.putExtra("zodiac_key", zodiac);
        profilePicIntent.putExtra("gender_key", checkGender());
        startActivity(profilePicIntent);
        finish();
    }

}
