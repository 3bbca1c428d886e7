package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ReminderClasses;

import android.content.Context;
import android.media.MediaPlayer;

public class ControlMusic {
    private static ControlMusic instance;
    private MediaPlayer mediaPlayer;
    private Context context;

    public ControlMusic(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for every later call. This null check is not
     * synchronized.
     */
    public static ControlMusic getInstance(Context context){
        if (instance == null)
            instance = new ControlMusic(context);
        return  instance;
    }


    /**
     * Every call creates a new player from the raw reminder sound and starts it. Each player is
     * released once its sound has played.
     */
    public void play() {
        // Load the music file
        mediaPlayer = MediaPlayer.create(context, com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.R.raw.reminderalarm);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);


        // Start playing the music
        mediaPlayer.start();

    }
}
