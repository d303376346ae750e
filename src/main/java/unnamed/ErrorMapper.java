/*
 * The variant chosen at construction selects both the code passed to the reporter and the kind of
 * empty value returned.
 */
package unnamed;

/**
 * Reports a failure with a variant-specific error code and returns an empty fallback value.
 */
public final class ErrorMapper implements FallbackFunction {
    public final int variant;
    public final ErrorReporter reporter;

    public ErrorMapper(ErrorReporter reporter, int variant) {
        this.variant = variant;
        this.reporter = reporter;
    }

    @Override
    public final Object apply(Object th) {
        int variant = this.variant;
        Throwable error = (Throwable) th;
        switch (variant) {
            case 0:
                reporter.report(error, 15308);
                return EmptyResults.empty();
            case 1:
                reporter.report(error, 15310);
                return new byte[0];
            case 2:
                reporter.report(error, 15310);
                return new byte[0];
            case 3:
                reporter.report(error, 15309);
                return new byte[0];
            case 4:
                reporter.report(error, 15309);
                return new byte[0];
            case 5:
                reporter.report(error, 15308);
                return EmptyResults.empty();
            case 6:
                reporter.report(error, 20310);
                return new byte[0];
            case 7:
                reporter.report(error, 20309);
                return new byte[0];
            default:
                reporter.report(error, 20308);
                return EmptyResults.empty();
        }
    }
}
