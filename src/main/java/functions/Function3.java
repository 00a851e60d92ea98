package functions;

/**
 * Function type that takes three arguments, P1 to P3, and returns R.
 */
public interface Function3<P1, P2, P3, R> extends kotlin.Function<R> {
    public abstract R invoke(P1 p1, P2 p2, P3 p3);
}
