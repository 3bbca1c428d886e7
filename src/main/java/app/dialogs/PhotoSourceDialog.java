package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R;

/**
 * Asks where the profile photo comes from and answers 1 for the camera, 2 for the gallery.
 */
public class PhotoSourceDialog extends DialogFragment {

    public interface SourceListener {
        void onSourceChosen(int source);
    }

    private final SourceListener listener;

    public PhotoSourceDialog(SourceListener listener) {
        this.listener = listener;
    }

    /**
     * Used when the system restores the dialog: the screen that asked is gone, so a choice only
     * closes it.
     */
    public PhotoSourceDialog() {
        this(null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] sources = {getString(R.string.camera), getString(R.string.gallery)};
        return new AlertDialog.Builder(requireContext())
                .setItems(sources, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSourceChosen(which + 1);
                    }
                })
                .create();
    }
}
