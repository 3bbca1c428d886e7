/*
 * Lock settings screen that keeps two switches in line with the stored pattern-lock and
 * fingerprint flags. onCreate sets the switches from the stored flags before it attaches
 * listeners, so that setup writes nothing. Afterwards the fingerprint listener checks device
 * support and the pattern listener stores the lock flag, and either one opens AddPasswordActivity
 * when no pattern is stored yet. Returns from those screens are re-synced in onResume, and
 * onRestart shows LockScreenLauncher through the shared lock-required flag that finish() clears.
 * The bottom section and the card colour follow the pattern switch through enablePasswordUi and
 * disablePasswordUi.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.Lock;

import security.LockScreenLauncher;
import security.PatternLockPrefs;

import security.AppSettingsHolder;

import app.theme.SettingsLoader;
import app.theme.ThemeConfig;

import app.ads.AdHelper;

import app.ui.binding.CardFormBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

/**
 * Lock settings screen: toggleSecond turns the pattern lock on or off and toggleFirst turns
 * fingerprint on or off. Both are backed by PatternLockPrefs flags.
 */
public class PasswordOptionsActivity extends AppCompatActivity {
    /**
     * Used for both the AddPasswordActivity and the ShowPasscodeActivity launches, and
     * onActivityResult does not look at the request or result code.
     */
    private final int requestCode = 222;
    private boolean lockPending = true;
    ThemeConfig theme;
    CardFormBinding binding;

    /**
     * COLOR UTILITY METHODS
     */
    private void tintLayouts(LinearLayout... layouts)
    {
        // Expects each layout's first child to be a LinearLayout whose second child is a TextView.
        // The layout's own second child is tinted only if it is an ImageView. Any other structure
        // throws ClassCastException or NullPointerException.
        for (LinearLayout layout : layouts) {
            LinearLayout linearLayout =  (LinearLayout) layout.getChildAt(0);
            ((TextView)linearLayout.getChildAt(1)).setTextColor(ContextCompat.getColor(this, theme.getColorRes()));
            if( layout.getChildAt(1) instanceof ImageView ){
                UiUtils.setImageTint((ImageView)layout.getChildAt(1), theme.getColorRes());
            }
        }
    }

    /**
     * ACTIVITY VISIBILITY HANDLERS
     */
    private void disablePasswordUi()
    {
        binding.linearBottom.setVisibility(View.GONE);
        // The fingerprint preference is kept so that enablePasswordUi, which checks it, can tick
        // the switch again when the lock is turned back on.
        if (binding.toggleFirst.isChecked()) {
            binding.toggleFirst.setChecked(false);
            // Unchecking the switch stored false through its listener; this stores true again
            PatternLockPrefs.setFingerprintEnabled(true, this);
        }
        binding.cardView.setCardBackgroundColor(getResources().getColor(R.color.secondary500));
    }

    private void enablePasswordUi()
    {
        binding.linearBottom.setVisibility(View.VISIBLE);
        binding.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
        // When the switch is turned on by hand, this runs before onPasswordSwitchChanged stores
        // the lock flag, so it reads the old value. When onResume ticks the switch, the flag is
        // already stored as true.
        if (PatternLockPrefs.isLockEnabled(this) && PatternLockPrefs.isFingerprintEnabled(this)) {
            binding.toggleFirst.setChecked(true);
        }
    }

    /************************************************************************************************************************************************
     *
     *
     *                            CLICK HANDLER METHODS
     *
     *
     ***********************************************************************************************************************************************/

    private void onBackClicked(View v)
    {
        onBackPressed();
    }

    private void onPasswordSwitchChanged(CompoundButton compoundButton, boolean checked)
    {
        if (checked) {
            enablePasswordUi();
            // MULTIPLY blends the theme colour into the track drawable, and the off branch uses
            // switchTrack the same way.
            binding.toggleSecond.getTrackDrawable().setColorFilter(getResources().getColor(theme.getColorRes()), PorterDuff.Mode.MULTIPLY);
        } else {
            disablePasswordUi();
            binding.toggleSecond.getTrackDrawable().setColorFilter(getResources().getColor(R.color.switchTrack), PorterDuff.Mode.MULTIPLY);
            // setChecked fires the listener only on a real change, so this does nothing when the
            // switch is already off.
            binding.toggleSecond.setChecked(false);
        }
        // The lock flag is stored only once a pattern exists. Otherwise turning it on turns the
        // switch back off (re-entering here unchecked) and sends the user to draw one, once.
        if (!PatternLockPrefs.getPattern(this).isEmpty()) {
            PatternLockPrefs.setLockEnabled(checked, this);
        } else if (checked) {
            binding.toggleSecond.setChecked(false);
            startActivityForResult(new Intent(this, AddPasswordActivity.class), requestCode);
        }
    }

    private void onChangePasswordClicked(View v)
    {
        // Opens ShowPasscodeActivity with change set to true, under the same request code as
        // pattern setup.
        Intent intent = new Intent(this, ShowPasscodeActivity.class);
        intent.putExtra("change", true);
        startActivityForResult(intent, requestCode);
    }

    //========================== SETUP FRAMEWORK - RELATED METHODS ==========================

    private void loadBackgrounds() {
        Glide.with(binding.imageRight).load(this.theme.getBackgroundRes()).into(binding.imageRight);
        LinearLayout[] layouts = {binding.linearMiddle, binding.linearFooter, binding.linearTop};
        // Needs theme to be set already, because tintLayouts reads its colour.
        tintLayouts(layouts);
    }

    //================= ACTIVITY LIFECYCLE METHODS ==================================
    @Override
    public void finish() {
        Intent intent = new Intent();
        // Reports 222, the same number as requestCode, as the result code rather than RESULT_OK.
        setResult(222, intent);
        // Clearing the flag keeps the calling screen from showing LockScreenLauncher on
        // return.
        AppSettingsHolder.getInstance().setLockRequired(false);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.lockPending = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        UiUtils.setEdgeToEdge(this, true);
        binding = CardFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Loaded before loadBackgrounds and the switch tinting below, all of which read theme
        // colours and backgrounds.
        theme = new SettingsLoader().load(this);
        this.loadBackgrounds();
        new AdHelper(this).loadNative(binding.frameLayout);

        // Stays null below Build.VERSION_CODES.M, and the fingerprint listener treats null as
        // unsupported.
        FingerprintManager fingerprintManager = null;
        Glide.with(getApplicationContext()).load(this.theme.getBackgroundRes()).into(binding.imageRight);
        binding.imageLeft.setOnClickListener(view -> PasswordOptionsActivity.this.onBackClicked(view));
        // These first setChecked calls run before any listener is attached at the end of onCreate,
        // so they only set the views and write no preferences.
        if (!PatternLockPrefs.isLockEnabled(this)) {
            disablePasswordUi();
        }
        // The pattern switch is ticked only when the flag is on and a pattern exists, so a flag
        // with no pattern leaves it off.
        if (PatternLockPrefs.isLockEnabled(this) && !PatternLockPrefs.getPattern(this).isEmpty()) {
            binding.toggleSecond.setChecked(true);
            binding.toggleSecond.getTrackDrawable().setColorFilter(getResources().getColor(theme.getColorRes()), PorterDuff.Mode.MULTIPLY);
        }
        if (PatternLockPrefs.isLockEnabled(this) && PatternLockPrefs.isFingerprintEnabled(this) && !PatternLockPrefs.getPattern(this).isEmpty()) {
            binding.toggleFirst.setChecked(true);
            binding.toggleFirst.getTrackDrawable().setColorFilter(getResources().getColor(theme.getColorRes()), PorterDuff.Mode.MULTIPLY);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        }
        // Copied into a final local so the anonymous listener can capture it.
        final FingerprintManager finalFingerprintManager = fingerprintManager;
        binding.toggleFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean enableValue) {
                // Support is checked in this order: no FingerprintManager, then no hardware, then
                // no enrolled fingerprints. Any failure shows a toast and unticks the switch,
                // which re-enters this listener with false, stores false and greys the track. It
                // also forces enableValue to false, so the outer call stores false as well.
                if (enableValue) {
                    if (finalFingerprintManager == null) {
                        Context context = PasswordOptionsActivity.this;
                        Toast.makeText(context, context.getString(R.string.Fingerprint_not_supported), Toast.LENGTH_SHORT).show();
                        binding.toggleFirst.setChecked(false);
                        enableValue = false;
                    } else {
                        if (!finalFingerprintManager.isHardwareDetected()) {
                            Context context = PasswordOptionsActivity.this;
                            Toast.makeText(context, context.getString(R.string.Fingerprint_not_supported), Toast.LENGTH_SHORT).show();
                            binding.toggleFirst.setChecked(false);
                            enableValue = false;
                        } else {
                            if (!finalFingerprintManager.hasEnrolledFingerprints()) {
                                Context context = PasswordOptionsActivity.this;
                                Toast.makeText(context, context.getString(R.string.add_finger), Toast.LENGTH_SHORT).show();
                                binding.toggleFirst.setChecked(false);
                                enableValue = false;
                            }
                        }
                    }
                    // A switch turned back off above keeps the off colour its re-entry set.
                    if (enableValue) {
                        binding.toggleFirst.getTrackDrawable().setColorFilter(getResources().getColor(theme.getColorRes()), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    binding.toggleFirst.getTrackDrawable().setColorFilter(getResources().getColor(R.color.switchTrack), PorterDuff.Mode.MULTIPLY);
                }
                // Stored after the checks, so a refused enable ends as false both here and in the
                // re-entered call.
                PatternLockPrefs.setFingerprintEnabled(enableValue, PasswordOptionsActivity.this);
                // Turning fingerprint on also needs the pattern lock. With a pattern stored, the
                // lock flag is set, and ticking toggleSecond fires onPasswordSwitchChanged.
                // Without one, the user is sent to draw a pattern while the fingerprint flag stays
                // true.
                if (enableValue) {
                    if (!PatternLockPrefs.getPattern(PasswordOptionsActivity.this).isEmpty()) {
                        PatternLockPrefs.setLockEnabled(enableValue, PasswordOptionsActivity.this);
                        binding.toggleSecond.setChecked(true);
                    } else {
                        binding.toggleSecond.setChecked(false);
                        PasswordOptionsActivity.this.startActivityForResult(new Intent(PasswordOptionsActivity.this, AddPasswordActivity.class), requestCode);
                    }
                }
            }
        });
        binding.toggleSecond.setOnCheckedChangeListener((compoundButton, checked) -> onPasswordSwitchChanged(compoundButton, checked));
        // Tapping the top row starts the change-pattern flow.
        binding.linearTop.setOnClickListener(view -> PasswordOptionsActivity.this.onChangePasswordClicked(view));
    }

    @Override
    public void onPause() {
        super.onPause();
        this.lockPending = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // LockScreenLauncher is shown only when a screen left the flag set, the lock is
        // enabled and a pattern is stored. The flag is then set back to true, so the next return
        // shows it again unless a finish() clears it.
        lockPending = AppSettingsHolder.getInstance().isLockRequired();
        if (lockPending && PatternLockPrefs.isLockEnabled(this) && !PatternLockPrefs.getPattern(this).isEmpty()) {
            new LockScreenLauncher(this).show();
        }
        AppSettingsHolder.getInstance().setLockRequired(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from AddPasswordActivity or
        // ShowPasscodeActivity. If the switch was off, setChecked(true) fires
        // onPasswordSwitchChanged, which stores the lock flag because a pattern now exists.
        // Otherwise the off layout is applied again.
        if (PatternLockPrefs.isLockEnabled(this) && !PatternLockPrefs.getPattern(this).isEmpty()) {
            binding.toggleSecond.setChecked(true);
        } else {
            disablePasswordUi();
        }
    }
}
