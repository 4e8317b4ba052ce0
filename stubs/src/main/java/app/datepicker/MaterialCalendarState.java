package app.datepicker;

/** Stand-in for the package-private state of Material's MaterialCalendar (its day/year selector toggle), which no served package holds publicly; only the members the first commit's dead case (ClickRouter kind 12) uses. */
public class MaterialCalendarState {
    public int calendarSelector;

    public void setSelector(int selector) {
    }
}
