package nullness;

/**
 * Marks a value that is never null (stands for org.jetbrains.annotations.NotNull).
 */
public @interface NotNull {
}
