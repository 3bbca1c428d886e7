package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.Lock;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ContentPatternLockBinding;

import com.itsxtt.patternlock.PatternLockView;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses.MainActivity;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

import security.PatternLockPrefs;
import security.AppSettingsHolder;
import security.LockScreenLauncher;

import java.util.ArrayList;

/**
 * The unlock screen: asks for the saved pattern. With "unlock" (LockScreenLauncher) the right
 * pattern runs the waiting screen's continuation, with "change" it opens AddPasswordActivity, else
 * MainActivity. A wrong one keeps the screen and asks again. With the Fingerprint option on, a
 * recognised finger counts as the right pattern.
 */
public class ShowPasscodeActivity extends AppCompatActivity {
    ContentPatternLockBinding binding;
    boolean unlock;
    boolean change;
    private CancellationSignal fingerprintSignal;

    /**
     * Node ids are joined as AddPasswordActivity saves them, so [0, 1, 2, 5] becomes "0125".
     */
    private String buildPatternString(ArrayList<Integer> nodeIds) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer i : nodeIds) {
            stringBuilder.append(i);
        }
        return stringBuilder.toString();
    }

    private void onPatternMatched() {
        if (unlock) {
            LockScreenLauncher.onUnlocked();
        } else if (change) {
            startActivity(new Intent(this, AddPasswordActivity.class));
        } else {
            // The pattern was just drawn, so MainActivity does not ask for it again.
            startActivity(new Intent(this, MainActivity.class).putExtra("isForget", true));
        }
        finish();
    }

    private void showWrongPattern() {
        binding.firstLabel.setText(R.string.wrong_pattern);
        binding.firstLabel.setTextColor(getResources().getColor(R.color.colorRed));
    }

    /**
     * Listens for a finger when the option is on and the sensor has an enrolled finger; the
     * pattern keeps working beside it.
     */
    private void listenForFingerprint() {
        // FingerprintManager exists from API 23.
        if (!PatternLockPrefs.isFingerprintEnabled(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()
                || !fingerprintManager.hasEnrolledFingerprints()) {
            return;
        }
        fingerprintSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, fingerprintSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                onPatternMatched();
            }

            @Override
            public void onAuthenticationFailed() {
                showWrongPattern();
            }
        }, null);
    }

    private void onForgotClicked(View v) {
        // The security question; a right answer opens MainActivity, or AddPasswordActivity when
        // changing.
        Intent intent = new Intent(this, PasswordQuestionsActivity.class);
        intent.putExtra("change", change);
        startActivity(intent);
    }

    public void setupPatternListener() {
        binding.patternView.setOnPatternListener(new PatternLockView.OnPatternListener() {
            @Override
            public void onStarted() {
                // A new draw replaces the red error text with the normal prompt.
                binding.firstLabel.setTextColor(getResources().getColor(R.color.colorTextBlack));
                binding.firstLabel.setText(R.string.pattern_draw);
            }

            @Override
            public void onProgress(ArrayList<Integer> arrayList) {
            }

            @Override
            public boolean onComplete(ArrayList<Integer> arrayList) {
                if (buildPatternString(arrayList).equals(PatternLockPrefs.getPattern(ShowPasscodeActivity.this))) {
                    onPatternMatched();
                    return true;
                }
                showWrongPattern();
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back must not get past the lock: it leaves the app instead.
        if (unlock) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        listenForFingerprint();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fingerprintSignal != null) {
            fingerprintSignal.cancel();
            fingerprintSignal = null;
        }
    }

    @Override
    public void finish() {
        // Clearing the lock flag keeps the screen below from showing LockScreenLauncher again
        // on return.
        AppSettingsHolder.getInstance().setLockRequired(false);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ContentPatternLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        unlock = getIntent().getBooleanExtra("unlock", false);
        change = getIntent().getBooleanExtra("change", false);
        UiUtils.setEdgeToEdge(this, true);
        binding.statusText.setOnClickListener(view -> onForgotClicked(view));
        setupPatternListener();
    }
}
