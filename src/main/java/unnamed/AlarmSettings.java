/*
 * Mutable settings record with a copy constructor, so an editor can work on a copy and then keep
 * or drop it; isDaySet and anyDaySet read the weekday flags by number.
 */
package unnamed;

/**
 * The daily reminder's settings: on or off, the weekdays it comes on (day1 Monday ... day7
 * Sunday), its time, and, when no weekday is chosen, the one time it comes (oneShot, in
 * milliseconds; 0 for none).
 */
public final class AlarmSettings {
    public boolean switchOn;
    public boolean day1;
    public boolean day2;
    public boolean day3;
    public boolean day4;
    public boolean day5;
    public boolean day6;
    public boolean day7;
    public int hourOfDay;
    public int minute;
    public long oneShot;

    public AlarmSettings() {
    }

    /**
     * Copies field by field; a new field must be added here too, or copies lose it.
     */
    public AlarmSettings(AlarmSettings other) {
        switchOn = other.switchOn;
        day1 = other.day1;
        day2 = other.day2;
        day3 = other.day3;
        day4 = other.day4;
        day5 = other.day5;
        day6 = other.day6;
        day7 = other.day7;
        hourOfDay = other.hourOfDay;
        minute = other.minute;
        oneShot = other.oneShot;
    }

    /** Whether the reminder comes on the weekday, 1 Monday ... 7 Sunday. */
    public final boolean isDaySet(int day) {
        // Example: isDaySet(3) returns day3, Wednesday. 0, 8 or any value outside 1-7 gives false
        // rather than throwing. Calendar.DAY_OF_WEEK counts Sunday as 1, so its values need
        // converting before they are passed here.
        switch (day) {
            case 1: return day1;
            case 2: return day2;
            case 3: return day3;
            case 4: return day4;
            case 5: return day5;
            case 6: return day6;
            case 7: return day7;
            default: return false;
        }
    }

    public final boolean anyDaySet() {
        // False means no weekday is chosen, the case in which oneShot applies.
        return day1 || day2 || day3 || day4 || day5 || day6 || day7;
    }
}
