package functions;

/**
 * Function type that takes one argument, P1, and returns R.
 */
public interface Function1<P1, R> extends kotlin.Function<R> {
    public abstract R invoke(P1 p1);
}
