/*
 * Holds a permit count, a float rate and a fairness flag, all fixed at construction.
 */
package limits;

public final class RateLimiter {
    public final int permits;
    public final float rate;
    public final boolean fair;

    public RateLimiter(final int permits, final float rate, final boolean fair) {
        this.permits = permits;
        this.rate = rate;
        this.fair = fair;
    }
}
