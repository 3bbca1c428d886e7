/*
 * Keeps a diary of dated notes, stored through a Room DAO taken from the Application's database.
 * The screen switches between a list mode (header row and add button visible) and an entry form
 * (footer row). refreshNotesList picks the mode depending on whether any notes exist. A note takes
 * its date from the title text, which starts as today and can be changed with a date picker, and
 * its body from the search field. Saving and deleting both end in refreshNotesList, and the
 * adapter calls onDelete to open a confirmation dialog.
 */
package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ActivityClasses;

import app.adapters.DiaryNotesAdapter;
import app.ads.AdHelper;
import app.theme.SettingsLoader;
import app.theme.ThemeConfig;
import app.ui.binding.SearchListBinding;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.Application;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.DiaryNotes;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.RoomDatabase.DiaryNotesDao;
import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses.UiUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class NotesActivity extends AppCompatActivity implements DiaryNotesAdapter.NoteDeleteListener {

    SearchListBinding binding;
    DiaryNotesDao diaryDao;
    /**
     * Recreated on each refreshNotesList call. The picker in showDatePicker passes the chosen date
     * to onDateSet through it.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    private AdHelper adHelper;
    boolean noteSaved = false;

    /**
     * The note is built from the date text and the entered text and passed to insert(). The form
     * is reset at once, but the list refresh and toast wait for the interstitial callback.
     */
    private void saveNote() {
        DiaryNotes _dNotes = new DiaryNotes(binding.titleText.getText().toString(), binding.searchField.getText().toString());

        diaryDao.insert(_dNotes);

        binding.footerRow.setVisibility(View.GONE);
        binding.headerRow.setVisibility(View.VISIBLE);
        binding.imageOne.setVisibility(View.VISIBLE);
        binding.searchField.setText("");

        adHelper.showInterstitial(() -> onNoteSaved());
    }

    /**
     * Runs after the interstitial finishes. The refresh rebuilds the list and also resets the date
     * text to today.
     */
    private void onNoteSaved() {
        refreshNotesList();

        Toast.makeText(NotesActivity.this, getResources().getString(R.string.working), Toast.LENGTH_SHORT).show();

        noteSaved = true;

        UiUtils.hideKeyboard(NotesActivity.this);
    }

    private void onCancelClick(View view) {
        UiUtils.hideKeyboard(NotesActivity.this);
    }

    private void onSaveClick(View view) {
        UiUtils.hideKeyboard(NotesActivity.this);

        // Only the note body is required. An empty field shows an inline error and nothing is
        // stored.
        if(binding.searchField.getText().toString().isEmpty()) {
            binding.searchField.setError(getResources().getString(R.string.notfillinstead));
        } else {
            saveNote();
        }
    }

    private void onCloseClick(View view) {
        onBackPressed();
    }

    private void onBackArrowClick(View view) {
        onBackPressed();
    }

    private void showNewNoteForm(View view) {
        binding.footerRow.setVisibility(View.VISIBLE);
        binding.headerRow.setVisibility(View.GONE);
        binding.imageOne.setVisibility(View.GONE);
    }

    private void showDatePicker(View view) {
        // The date text is kept as day/month/year
        String[] dateParts = binding.titleText.getText().toString().split("/");

        // Expects exactly three slash-separated parts. Text with fewer parts throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException below.
        String day = dateParts[0].trim();
        String month = dateParts[1].trim();
        String year = dateParts[2].trim();

        // DatePickerDialog months are zero-based, so the text 7/11/Y opens the picker on day 7
        // with month index 10.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                NotesActivity.this,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                dateSetListener,
                Integer.parseInt(year),
                Integer.parseInt(month) - 1,
                Integer.parseInt(day));

        // The transparent window background leaves only the Holo dialog theme's own drawing
        // visible.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }

    /**
     * Deletes by the note's id, then reloads so the list, or the empty form, reflects the change.
     */
    private void deleteNoteAt(int noteId, DialogInterface dialogInterface, int i) {
        diaryDao.deleteById(noteId);
        refreshNotesList();
        Toast.makeText(NotesActivity.this, getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Converts the picker's zero-based month back to 1–12, in the same day/month/year form
        // that showDatePicker splits.
        binding.titleText.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
        Calendar _calendar = Calendar.getInstance();
        _calendar.set(Calendar.YEAR, year);
        _calendar.set(Calendar.MONTH, month);
        _calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    private void loadHeader() {
        SettingsLoader settingsLoader = new SettingsLoader();
        ThemeConfig _settings = settingsLoader.load(this);
        Glide.with(NotesActivity.this).load(_settings.getBackgroundRes()).into(binding.imageThree);
        UiUtils.setButtonTintColor(binding.actionButton, _settings.getColorRes());
    }

    private void refreshNotesList() {
        // Every refresh resets the date text to today, which discards any date picked earlier.
        setTodayDate();
        dateSetListener = (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth);
        List<DiaryNotes> items = diaryDao.getAll();

        // With notes present, list mode is shown. With none, the entry form opens directly
        // together with the empty message.
        if (!items.isEmpty()) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Newest notes first
            Collections.reverse(items);

            binding.recyclerView.setAdapter(new DiaryNotesAdapter(items, NotesActivity.this, NotesActivity.this));
            // Scrolls to the top so the newest note is in view after a save or delete.
            binding.recyclerView.scrollToPosition(0);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.footerRow.setVisibility(View.GONE);
            binding.headerRow.setVisibility(View.VISIBLE);
            binding.imageOne.setVisibility(View.VISIBLE);
        } else {
            binding.imageOne.setVisibility(View.GONE);
            binding.headerRow.setVisibility(View.GONE);
            binding.footerRow.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    void setTodayDate() {
        Calendar _todayDate = Calendar.getInstance();
        int _year = _todayDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. The text has no zero padding: day 3 of month
        // 4 becomes 3/4/Y.
        int _month = _todayDate.get(Calendar.MONTH) + 1;
        int _day = _todayDate.get(Calendar.DAY_OF_MONTH);

        binding.titleText.setText(_day + "/" + _month + "/" + _year);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchListBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        UiUtils.setEdgeToEdge(this, true);

        adHelper = new AdHelper(this);
        loadHeader();
        adHelper.loadBanner(binding.container);
        adHelper.loadAd();
        setTodayDate();

        // Tapping the content area only hides the keyboard.
        binding.contentLayout.setOnClickListener(view -> onCancelClick(view));

        // The DAO must be set before refreshNotesList, which reads from it below.
        diaryDao = ((Application) getApplication()).getDatabase().getDiaryNotesDao();

        binding.actionButton.setOnClickListener(v -> onSaveClick(v));

        refreshNotesList();

        binding.imageFour.setOnClickListener(v -> onCloseClick(v));

        binding.imageTwo.setOnClickListener(v -> onBackArrowClick(v));

        binding.imageOne.setOnClickListener(v -> showNewNoteForm(v));

        binding.titleText.setOnClickListener(v -> showDatePicker(v));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the screen returns, so the list is built both in onCreate and in the
        // first onResume.
        refreshNotesList();
    }

    @Override
    public void onDelete(int id) {
        // Asks for confirmation first. Only the positive button deletes the note with this id.
        new AlertDialog.Builder(NotesActivity.this)
                .setTitle(getResources().getString(R.string.delete_note))
                .setMessage(getResources().getString(R.string.areyousure))
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(getResources().getString(R.string.yes), (dialogInterface, i) -> deleteNoteAt(id, dialogInterface, i))
                .setNegativeButton(getResources().getString(R.string.no), (dialogInterface, i) -> dismissDialog(dialogInterface, i)).show();
    }
}
