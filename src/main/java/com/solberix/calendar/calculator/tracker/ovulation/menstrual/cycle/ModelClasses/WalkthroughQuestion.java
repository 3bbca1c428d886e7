package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses;

import java.io.Serializable;

/**
 * One answer option of a walkthrough question: an icon drawable and a title string resource.
 * Serializable, so a question page keeps its options in its arguments.
 */
public class WalkthroughQuestion implements Serializable {
    private final int icon;
    private final int title;

    public WalkthroughQuestion(int icon, int title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }
}
