// Stand-in for the ads SDK's shingle candidate (start time, text, length); equal when all three match.
package unnamed;

import java.util.Objects;

public class Candidate {
    public final long startTime;
    public final String rawString;
    public final int length;

    public Candidate(long startTime, String rawString, int length) {
        this.startTime = startTime;
        this.rawString = rawString;
        this.length = length;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Candidate)) {
            return false;
        }
        Candidate c = (Candidate) other;
        return startTime == c.startTime && length == c.length && Objects.equals(rawString, c.rawString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startTime, rawString, length);
    }
}
