/*
 * Shows one diary note, looked up by the "noteId" intent extra, and lets the user delete it after
 * a confirmation or edit and save its text through the DAO. The screen has two modes that are
 * switched only by view visibility. In view mode the footer row and right icon are shown, and in
 * edit mode the actions row is shown. onBackPressed reads the actions row's visibility as the
 * edit-mode flag, so leaving while editing first asks whether to discard changes.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses;

import app.ui.binding.ToolbarFormBinding;

import app.ads.AdHelper;

import app.theme.SettingsLoader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.Application;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.DiaryNotes;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.RoomDatabase.DiaryNotesDao;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

public class DiaryNotesPreviewActivity extends AppCompatActivity {
    ToolbarFormBinding binding;
    /**
     * Stays null when the intent carries no id or the id is 0, and in that case no edit, save or
     * delete listener is wired.
     */
    DiaryNotes note;

    DiaryNotesDao diaryNotesDao;

    /**
     * Calls the superclass directly, because this class's own onBackPressed would see the actions
     * row still visible and open the discard dialog again.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    /**
     * Leaves through this class's onBackPressed, so the edit-mode discard check still applies
     * after the row has been deleted.
     */
    private void deleteNote(int id, DialogInterface dialog, int which) {
        diaryNotesDao.deleteById(id);
        onBackPressed();
        Toast.makeText(DiaryNotesPreviewActivity.this, getResources().getString(R.string.note_deleted), Toast.LENGTH_SHORT).show();
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showDeleteDialog(int id, View v) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.delete_note))
                .setMessage(getResources().getString(R.string.sure_to_delete))
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton(getResources().getString(R.string.coutline_yes), (dialog, which) -> deleteNote(id, dialog, which))
                .setNegativeButton(getResources().getString(R.string.coutline_no), (dialog, which) -> onCancelClicked(dialog, which))
                .show();
    }

    /**
     * Enters edit mode by hiding the footer row and edit icon and showing the actions row, which
     * is what onBackPressed checks.
     */
    private void showEditMode(View v) {
        binding.footerRow.setVisibility(View.GONE);
        binding.rightIcon.setVisibility(View.GONE);
        binding.actionsRow.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to view mode without writing anything to the database, and the input field keeps
     * whatever text was typed.
     */
    private void showViewMode(View v) {
        binding.footerRow.setVisibility(View.VISIBLE);
        binding.rightIcon.setVisibility(View.VISIBLE);
        binding.actionsRow.setVisibility(View.GONE);
    }

    /**
     * Copies the field's text into the loaded note, updates that row, and calls finish directly,
     * so the discard prompt is never shown after a save.
     */
    private void saveNote(View v) {
        note.setNote(binding.inputField.getText().toString());
        diaryNotesDao.update(note);
        Toast.makeText(DiaryNotesPreviewActivity.this, getResources().getString(R.string.note_saved), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Ask before leaving while the note is being edited.
        if (binding.actionsRow.getVisibility() == View.VISIBLE) {
            new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.discard_changes_message))
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton(getResources().getString(R.string.coutline_yes), (dialog, which) -> onExitConfirmed(dialog, which))
                    .setNegativeButton(getResources().getString(R.string.coutline_no), (dialog, which) -> dismissDialog(dialog, which))
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UiUtils.setEdgeToEdge(this, true);
        // Loads the background drawable chosen in the saved settings into the secondary image
        // view.
        com.bumptech.glide.Glide.with(getApplicationContext()).load(new SettingsLoader().load(this).getBackgroundRes()).into(binding.secondaryImage);
        AdHelper adHelper = new AdHelper(this);
        adHelper.loadBanner(binding.topContainer);
        adHelper.loadBanner(binding.bottomContainer);
        // A missing extra gives 0, which this code treats as "no note".
        int id = getIntent().getIntExtra("noteId", 0);
        diaryNotesDao = ((Application) getApplication()).getDatabase().getDiaryNotesDao();
        binding.primaryImage.setOnClickListener(this::onCloseClicked);
        if (id != 0) {
            note = diaryNotesDao.findById(id);
            binding.titleText.setText(note.getDate());
            binding.subtitleText.setText(note.getNote());
            binding.inputField.setText(note.getNote());
            // The id is captured in the lambda, so the delete dialog removes the row that was
            // loaded here.
            binding.leftIcon.setOnClickListener(v -> showDeleteDialog(id, v));
            binding.rightIcon.setOnClickListener(this::showEditMode);
            // The submit button only switches back to view mode, while the cancel button's
            // listener is the one that saves.
            binding.submitButton.setOnClickListener(this::showViewMode);
            binding.cancelButton.setOnClickListener(this::saveNote);
        }
    }
}
