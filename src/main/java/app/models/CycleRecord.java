package app.models;

/**
 * One row of period_details_home / period_details_calendar. Dates are yyyy-MM-dd; a range is two
 * dates joined by " --- ". Columns: safe_days (safeDays), fertile_days (fertileWindow),
 * next_period (periodStart), next_ovulation (ovulationDate).
 */
public class CycleRecord {
    private int detailId;
    private String fertileWindow;
    private String safeDays;
    private String periodStart;
    private String ovulationDate;

    public CycleRecord() {
    }

    public CycleRecord(String fertileWindow, String safeDays, String periodStart, String ovulationDate) {
        this.fertileWindow = fertileWindow;
        this.safeDays = safeDays;
        this.periodStart = periodStart;
        this.ovulationDate = ovulationDate;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public String getSafeDays() {
        return safeDays;
    }

    public void setSafeDays(String safeDays) {
        this.safeDays = safeDays;
    }

    /**
     * The fertile window, a range that holds the ovulation date.
     */
    public String getFertileWindow() {
        return fertileWindow;
    }

    public void setFertileWindow(String fertileWindow) {
        this.fertileWindow = fertileWindow;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(String periodStart) {
        this.periodStart = periodStart;
    }

    public String getOvulationDate() {
        return ovulationDate;
    }

    public void setOvulationDate(String ovulationDate) {
        this.ovulationDate = ovulationDate;
    }
}
