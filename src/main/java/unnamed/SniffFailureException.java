/*
 * Exception carrying a collection of sniff failures, whose getMessage appends them after the base
 * message when any are present.
 */
package unnamed;

import java.util.AbstractCollection;

public final class SniffFailureException extends BaseException {
    public final DimensHolder sniffFailures;

    public SniffFailureException(final String message, final FailureCollection sniffFailures) {
        super(message, null, false, 1);
        this.sniffFailures = DimensHolder.copyOf(sniffFailures);
    }

    @Override
    public final String getMessage() {
        final String base = super.getMessage();
        final AbstractCollection failures = this.sniffFailures;
        // With failures present, the result is the base message, a newline, "sniff failures: " and
        // the collection's string form.
        return failures.isEmpty() ? base : base.concat("\nsniff failures: ".concat(String.valueOf(failures)));
    }
}
