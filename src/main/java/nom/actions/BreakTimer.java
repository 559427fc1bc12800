package nom.actions;

public class BreakTimer {
    public long start;
    public long end;

    // start: when the break begins, end: how long it lasts, both in milliseconds
    public BreakTimer(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "at " + start / 60000 + " min for " + end / 60000 + " min";
    }
}
