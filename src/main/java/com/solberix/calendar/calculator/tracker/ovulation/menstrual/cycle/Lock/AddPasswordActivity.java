/*
 * Takes a lock pattern twice on a PatternLockView and, when both drawings match, passes it on for
 * security-question setup. The first completed drawing is turned into a digit string and kept in
 * firstPattern, and the prompt switches to the repeat text. Every later drawing goes into
 * confirmPattern and is compared with it. A match opens PasswordQuestionsActivity with the pattern
 * and edit set to true, and a mismatch shows red error text until the next drawing starts.
 * finish() always reports RESULT_OK and clears the shared lock-required flag.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.Lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.PatternLockBinding;

import com.itsxtt.patternlock.PatternLockView;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

import app.ads.AdHelper;

import security.AppSettingsHolder;

import java.util.ArrayList;

public class AddPasswordActivity extends AppCompatActivity {
    String confirmPattern;
    /**
     * Empty until a first drawing is taken, and onComplete and onStarted branch on isEmpty(). This
     * class never resets it, so after a mismatch only the repeat drawing is asked for again.
     */
    String firstPattern = "";
    PatternLockBinding binding;

    /**
     * Joins node ids with no separator, so [0, 1, 2, 5] gives "0125". An empty list gives an empty
     * string, which leaves firstPattern empty, so the next drawing counts as the first again.
     */
    private String buildPatternString(ArrayList<Integer> nodeIds) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer i : nodeIds) {
            stringBuilder.append(i);
        }
        return stringBuilder.toString();
    }

    private void applyEdgeToEdge() {
        UiUtils.setEdgeToEdge(this, true);
    }


    public void setupPatternListener() {
        binding.patternLock.setOnPatternListener(new PatternLockView.OnPatternListener() {
            @Override
            public void onProgress(ArrayList<Integer> arrayList) {
            }

            @Override
            public boolean onComplete(ArrayList<Integer> arrayList) {
                if (firstPattern.isEmpty()) {
                    firstPattern = AddPasswordActivity.this.buildPatternString(arrayList);
                    binding.patternLock.clearFocus();
                    // The repeat prompt is posted 400 ms later on this thread's looper rather than
                    // set at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.title.setText(R.string.repeat_pattern);
                        }
                    }, 400);
                } else {
                    AddPasswordActivity.this.confirmPattern = buildPatternString(arrayList);
                    if (confirmPattern.equals(firstPattern)) {
                        Intent i = new Intent(AddPasswordActivity.this, PasswordQuestionsActivity.class);
                        i.putExtra("pattern", firstPattern);
                        i.putExtra("edit", true);
                        startActivity(i);
                    } else {
                        binding.title.setText(R.string.pattern_didnt_match);
                        binding.title.setTextColor(AddPasswordActivity.this.getResources().getColor(R.color.colorRed));
                        binding.patternLock.clearFocus();
                    }
                }
                return true;
            }

            @Override
            public void onStarted() {
                // Once a new confirming drawing begins, this restores the normal colour and the
                // repeat prompt that a mismatch turned red.
                if (!firstPattern.isEmpty()) {
                    binding.title.setTextColor(AddPasswordActivity.this.getResources().getColor(R.color.searchview_back));
                    binding.title.setText(R.string.repeat_pattern);
                }
            }
        });

    }

    @Override
    public void finish() {
        // RESULT_OK is sent on every finish, including back. Clearing the lock flag
        // keeps the caller's onRestart from showing LockScreenLauncher on return.
        setResult(RESULT_OK, new Intent());
        AppSettingsHolder.getInstance().setLockRequired(false);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PatternLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        new AdHelper(this).loadBanner(binding.container, AdHelper.getAdSize(this));
        applyEdgeToEdge();
        setupPatternListener();
    }
}
