/*
 * Security-question screen with two modes chosen by the edit extra. In edit mode the user picks
 * one of three questions and types an answer, which is saved together with the lock flag before a
 * dialog asks about fingerprint. Closing that dialog either finishes, for a question change, or
 * saves the pattern passed in by AddPasswordActivity and restarts at ShowPasscodeActivity.
 * Otherwise the stored question is shown, and a correct answer leads to edit mode,
 * AddPasswordActivity or MainActivity with isForget, depending on the question and change extras.
 * onPause, onStart and onStop use the shared lock-required flag and wasStopped to show
 * LockScreenLauncher after a return.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.Lock;

import security.LockScreenLauncher;
import security.PatternLockPrefs;

import security.AppSettingsHolder;

import app.theme.ThemeConfig;
import app.theme.SettingsLoader;

import app.ads.AdHelper;

import app.ui.binding.SpinnerFormBinding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses.MainActivity;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

public class PasswordQuestionsActivity extends AppCompatActivity {
    SpinnerFormBinding binding;
    ThemeConfig theme;
    private String[] questions;
    String pattern;
    boolean editMode = false;
    /**
     * Cleared by finish(), so the onPause that follows does not set the lock-required flag again.
     */
    boolean shouldLock = true;
    private boolean wasStopped = false;

    /**
     * Wired to taps on the body layout, and it only hides the keyboard.
     */
    private void onBackClicked(View v) {
        UiUtils.hideKeyboard(this);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Both dialog buttons close the dialog, so either one leads on to onSaveDialogDismissed after
     * storing its fingerprint choice.
     */
    private void onSaveConfirmed(DialogInterface dialog, int which) {
        PatternLockPrefs.setFingerprintEnabled(true, this);
    }

    private void onSaveSkipped(DialogInterface dialog, int which) {
        dialog.dismiss();
        PatternLockPrefs.setFingerprintEnabled(false, this);
    }

    private void onSaveDialogDismissed(DialogInterface dialog) {
        // The changeQuestion intent built below carries no pattern, so this path saves only the
        // question and leaves the stored pattern as it was.
        if (getIntent().getBooleanExtra("changeQuestion", false)) {
            Toast.makeText(this, getString(R.string.updated_question), Toast.LENGTH_SHORT).show();
            finish();
            AppSettingsHolder.getInstance().setLockRequired(false);
        } else {
            // The pattern is stored only here, after the question. Leaving earlier keeps the lock
            // flag set by onSubmitAnswerClicked but stores no pattern, and the other screens check
            // both before locking.
            PatternLockPrefs.savePattern(pattern, this);
            startActivity(new Intent(this, ShowPasscodeActivity.class));
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, so back from ShowPasscodeActivity does not return to them.
            finishAffinity();
        }
    }

    private void onSubmitAnswerClicked(View v) {
        if (editMode) {
            // An empty answer is refused. The question saved is the spinner's position looked up
            // in questions.
            if (binding.inputField.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_your_answer), Toast.LENGTH_SHORT).show();
                return;
            }
            PatternLockPrefs.saveSecurityQuestion(this, binding.inputField.getText().toString(), questions[binding.spinner.getSelectedItemPosition()]);
            PatternLockPrefs.setLockEnabled(true, this);

            new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.pattern_set)).setMessage(getResources().getString(R.string.answer_set)).setPositiveButton(getResources().getString(R.string.closem), (dialog, which) -> onSaveConfirmed(dialog, which)).setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> onSaveSkipped(dialog, which)).setCancelable(false).setOnDismissListener(dialog -> onSaveDialogDismissed(dialog)).show();
            return;
        }
        // getSecurityQuestion returns the question at index 0 and the answer at index 1. The
        // answer must match exactly, including case.
        if (binding.inputField.getText().toString().equals(PatternLockPrefs.getSecurityQuestion(this)[1])) {
            // The question extra reopens this screen in edit mode to replace the question, and
            // change leads to drawing a new pattern. With neither, the user goes to MainActivity
            // with isForget. finishAffinity then closes the stack, except on the question-change
            // path.
            if (getIntent().getBooleanExtra("question", false)) {
                Intent intent = new Intent(this, PasswordQuestionsActivity.class);
                intent.putExtra("edit", true);
                intent.putExtra("changeQuestion", true);
                startActivity(intent);
                return;
            }
            if (!getIntent().getBooleanExtra("change", false)) {
                startActivity(new Intent(this, MainActivity.class).putExtra("isForget", true));
            } else {
                startActivity(new Intent(this, AddPasswordActivity.class));
            }
            finishAffinity();
            return;
        }
        Toast.makeText(this, getString(R.string.invalid_answer), Toast.LENGTH_SHORT).show();
    }

    private void setupQuestionSpinner() {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.privacy_theme_preference_item, questions);
        spinnerAdapter.setDropDownViewResource(R.layout.privacy_theme_preference_item);
        binding.spinner.setAdapter(spinnerAdapter);
    }


    private void applyTheme() {
        UiUtils.setEdgeToEdge(this, true);
        binding.bodyLayout.setBackgroundResource(theme.getBackgroundRes());
    }

    //================= ACTIVITY LIFECYCLE METHODS ================================
    @Override
    public void finish() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        shouldLock = false;
        AppSettingsHolder.getInstance().setLockRequired(false);
        super.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = SpinnerFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UiUtils.setEdgeToEdge(this, true);
        theme = new SettingsLoader().load(this);
        new AdHelper(this).loadBanner(binding.frameLayout, AdHelper.getAdSize(this));

        applyTheme();
        binding.actionButton.setTextColor(getResources().getColor(R.color.white));
        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(theme.getColorRes())));

        binding.bodyLayout.setOnClickListener(view -> onBackClicked(view));
        binding.imageView.setOnClickListener(view -> onCloseClicked(view));

        // Built before setupQuestionSpinner, which hands this array to the adapter, and its order
        // is what the spinner positions index.
        questions = new String[]{getString(R.string.quest1), getString(R.string.quest2), getString(R.string.quest3)};

        pattern = getIntent().getStringExtra("pattern");
        editMode = getIntent().getBooleanExtra("edit", false);
        setupQuestionSpinner();

        // Outside edit mode only the stored question and the answer field stay visible, and the
        // button reads submit.
        if (!editMode) {
            binding.actionButton.setText(R.string.submit);
            binding.labelText.setText(PatternLockPrefs.getSecurityQuestion(this)[0]);
            binding.labelText.setVisibility(View.VISIBLE);

            binding.spinner.setVisibility(View.GONE);
            binding.linearTop.setVisibility(View.GONE);
            binding.valueText.setVisibility(View.GONE);
        }
        binding.actionButton.setOnClickListener(view -> onSubmitAnswerClicked(view));
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (shouldLock) {
            AppSettingsHolder.getInstance().setLockRequired(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        boolean show = AppSettingsHolder.getInstance().isLockRequired();

        if (PatternLockPrefs.isLockEnabled(this) && !PatternLockPrefs.getPattern(this).isEmpty()) {
            // wasStopped limits LockScreenLauncher to a return after a real stop, not the
            // first start. The flag is then reset to true for the next return.
            if (show && wasStopped) {
                new LockScreenLauncher(this).show();
            }
        }
        AppSettingsHolder.getInstance().setLockRequired(true);
        wasStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
    }
}
