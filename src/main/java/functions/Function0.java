package functions;

/**
 * Function type that takes no arguments and returns a result of type R.
 */
public interface Function0<R> extends kotlin.Function<R> {
    public abstract R invoke();
}
