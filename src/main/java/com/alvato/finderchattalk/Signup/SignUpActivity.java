/*
 * First signup step: collects a name, enables Next once the focused name field holds text, and on
 * Next sends the name to BirthActivity. The name travels as the name_key extra, the same key
 * ProfilePicActivity later reads. onStart hides the progress bar and refreshes textUID from the
 * current FirebaseAuth user.
 */
package com.alvato.finderchattalk.Signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.alvato.finderchattalk.MyBaseActivity;
import com.alvato.finderchattalk.R;

public class SignUpActivity extends MyBaseActivity {
    public static String TAG = "SignUpActivity";
    private FirebaseDatabase mDatabase;
    private FirebaseAuth mAuth;

    private EditText edtName;
    private Button btnNext;
    private String textUID;

    /**
     * Attached to edtName in onCreate; of its three callbacks, only afterTextChanged does
     * anything.
     */
    private TextWatcher checkButtonEnable = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Reacts only while the name field has focus, which no field has while text is restored.
            // It enables Next on non-empty text but never disables it when the text is cleared.
            if (getCurrentFocus() != null && getCurrentFocus().getId() == R.id.edtName) {
                if(!edtName.getText().toString().isEmpty()){
                    btnNext.setEnabled(true);
                    btnNext.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_regis);

        mDatabase = FirebaseDatabase.getInstance();
        mAuth = FirebaseAuth.getInstance();

        edtName = findViewById(R.id.edtName);
        edtName.addTextChangedListener(checkButtonEnable);
        btnNext = findViewById(R.id.btnNext);

        btnNext.setOnClickListener(view -> signupClick());
    }

    @Override
    protected void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);
    }

    /**
     * Hides the progress bar and stores the current user's UID, or the empty string when
     * FirebaseAuth has no signed-in user.
     */
    private void updateUI(FirebaseUser currentUser) {
        hideProgressBar();
        if (currentUser != null) {
            textUID = currentUser.getUid();
        } else {
            textUID = "";
        }
    }

    /**
     * Uses the same test as the watcher: only an empty name is rejected, so a name of just spaces
     * such as "  " passes and goes on to BirthActivity.
     */
    private void signupClick() {
        if (edtName.getText().toString().isEmpty()) {
            Toast.makeText(SignUpActivity.this, "Please enter your name", Toast.LENGTH_LONG).show();
            return;
        } else {
            openBirthActivity();
        }
    }

    /**
     * The name is sent exactly as typed, without trimming; finish closes this screen, so Back from
     * BirthActivity does not return to it.
     */
    private void openBirthActivity() {
        Intent intent = new Intent(SignUpActivity.this, BirthActivity.class);
        intent.putExtra("name_key", edtName.getText().toString());
        startActivity(intent);
        finish();

    }


}
