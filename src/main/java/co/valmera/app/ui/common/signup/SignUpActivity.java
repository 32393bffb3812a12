package co.valmera.app.ui.common.signup;

import co.valmera.app.ui.base.OutsideScreenActivity;

/** The sign-up screen lies outside this program: it opens, titled with its name. */
public class SignUpActivity extends OutsideScreenActivity {
}
