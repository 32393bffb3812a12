package co.valmera.app.ui.common.signup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The sign-up screen lies outside this program: it opens, titled with its name. */
public class SignUpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("SignUpActivity");
    }
}
