/*
 * Click handler for the password recovery email fragment, where the action code chooses the
 * behavior. A code of 0 navigates up. Any other code validates the typed email and either
 * navigates to the next screen carrying that email or shows an invalid address error on the input
 * layout.
 */
package app.passwordrecovery;

import android.view.View;

import app.ui3.BaseFragment;
import app.util3.AppUtils;

import com.garreno.app.R;
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment;

public final class PasswordRecoveryClickListener implements View.OnClickListener {

    public final PasswordRecoveryEmailFragment fragment;
    public final int action;

    public PasswordRecoveryClickListener(PasswordRecoveryEmailFragment fragment, int confirm) {

        action = confirm;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            // Although default is listed first, case 0 still matches before it.
            default:
                if (AppUtils.isValidEmail(String.valueOf(fragment.getBinding().inputField.getText())))
                    fragment.navigateSafely(fragment.getNavController(), new ActionPasswordRecoveryEmailToInfos(String.valueOf(fragment.getBinding().inputField.getText())), null);
                else fragment.getBinding().inputLayout.setError(fragment.getString(R.string.invalid_email_address));
                break;
            case 0:
                fragment.getNavController().navigateUp();
                break;
        }
    }
}
